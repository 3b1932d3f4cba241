/*
 * Adds pull boxes to a list: a header and a footer grow with half the finger's drag, and on
 * release the open box's height, as a fraction of 60 dp, goes to onTopUp or onBottomUp. Subclasses
 * collapse or size the boxes through onTopBack and onUpdateBottom.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import net.duohuo.core.util.IUtil;
import net.huzhoufb.app.R;

public abstract class MagListView extends ListView {

    public interface PageAdapter {
        void refresh();
        void next();
        boolean hasMore();
    }

    protected View topBox = LayoutInflater.from(getContext()).inflate(R.layout.pull_box, this, false);
    protected View footBox = LayoutInflater.from(getContext()).inflate(R.layout.pull_box, this, false);
    private float downY;

    public MagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeaderView(topBox);
        addFooterView(footBox);
    }

    public abstract boolean onTopUp(float rate);

    public abstract boolean onBottomUp(float rate);

    public PageAdapter getPageAdapter() {
        // ListView wraps the adapter in a HeaderViewListAdapter once headers are added, so the
        // paging adapter is unwrapped here; the result is null if the wrapped adapter is not a
        // PageAdapter.
        return getAdapter() instanceof HeaderViewListAdapter adapter
                && adapter.getWrappedAdapter() instanceof PageAdapter pages ? pages : null;
    }

    public void onTopBack(boolean success, String tips) {
        ((TextView) topBox.findViewById(R.id.tips)).setText(tips);
        setHeight(topBox, 0);
    }

    public void onUpdateBottom(int height) {
        setHeight(footBox, height);
    }

    private void setHeight(View box, int height) {
        box.getLayoutParams().height = height;
        box.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This is half the drag since ACTION_DOWN: 120 pixels gives 60, and a negative value means
        // an upward drag that sizes the footer.
        int pull = (int) (ev.getY() - downY) / 2;
        int top = topBox.getLayoutParams().height, foot = footBox.getLayoutParams().height;
        View box = pull > 0 ? topBox : footBox;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && box.getParent() != null) {
            setHeight(box, Math.abs(pull));
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && top + foot > 0) {
            // A 60-pixel header where 60 dp is 60 pixels gives rate 1.0; the header wins if both
            // boxes are open.
            float rate = (top > 0 ? top : foot) / (float) IUtil.dip2px(getContext(), 60);
            return top > 0 ? onTopUp(rate) : onBottomUp(rate);
        }
        return super.onTouchEvent(ev);
    }
}
