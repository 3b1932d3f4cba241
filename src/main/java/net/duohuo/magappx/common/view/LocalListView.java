/*
 * A pull-to-refresh list that overrides MagListView's release handlers. On a far enough pull it
 * shows a loading animation in the header or footer, then asks the page adapter to refresh or load
 * the next page, or ends the gesture at once. When the public isHasMore flag is true, both paths
 * skip the adapter.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.huzhoufb.app.R;

public class LocalListView extends MagListView {

    /**
     * When true, a top pull finishes with onTopBack and a bottom pull resets with onUpdateBottom,
     * with no call to the adapter.
     */
    public boolean isHasMore = false;

    public LocalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTopUp(float rate) {
        // The pull rate is scaled by 1.2, so a refresh starts from about 0.834: a rate of 0.84
        // gives 1.008, while 0.8 gives 0.96 and cancels.
        if (rate * 1.2f >= 1) {
            ((ImageView) topBox.findViewById(R.id.array)).setImageResource(R.drawable.pull_refresh_loading_anim);
            ((AnimationDrawable) ((ImageView) topBox.findViewById(R.id.array)).getDrawable()).start();
            // Fixes the header at 60dp so the loading animation stays visible while the refresh
            // runs.
            ViewGroup.LayoutParams linearParams = topBox.getLayoutParams();
            linearParams.height = IUtil.dip2px(getContext(), 60);
            topBox.setLayoutParams(linearParams);
            ((TextView) topBox.findViewById(R.id.tips)).setText("加载中...");
            if (getPageAdapter() == null) {
                onTopBack(true, "刷新完成");
            } else {
                if (isHasMore) {
                    onTopBack(true, "刷新完成");
                } else {
                    getPageAdapter().refresh();
                }
            }
            return true;
        } else {
            onTopBack(false, "取消刷新");
        }
        return true;
    }


    @Override
    public boolean onBottomUp(float rate) {
        // The footer needs a rate of 0.8, slightly lower than the header's threshold.
        if (rate >= 0.80) {
            if (footBox!=null) {
                ((ImageView) footBox.findViewById(R.id.array)).setImageResource(R.drawable.pull_refresh_loading_anim);
                ((AnimationDrawable) ((ImageView) footBox.findViewById(R.id.array)).getDrawable()).start();
                ViewGroup.LayoutParams linearParams = footBox
                        .getLayoutParams();
                linearParams.height = IUtil.dip2px(getContext(), 60);
                footBox.setLayoutParams(linearParams);

                footBox.findViewById(R.id.tips).setVisibility(GONE);
                if (isHasMore) {
                    onUpdateBottom(0);
                } else {
                    // With no adapter, or no further page, the footer is reset instead of loading.
                    if(getPageAdapter()!=null&&getPageAdapter().hasMore()){
                        getPageAdapter().next();
                    }else{
                        onUpdateBottom(0);
                    }
                }
            }

        } else {
            // A short pull resets the footer and returns false, the only false result in this
            // class.
            onUpdateBottom(0);
            return false;
        }
        return true;
    }
}
