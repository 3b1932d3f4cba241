/*
 * Drives a LocalListView with synthetic touch gestures under Robolectric and checks the tip text
 * and which PageAdapter callback a pull triggers.
 */
package net.duohuo.magappx.common.view;

import static android.view.MotionEvent.*;
import static org.junit.Assert.assertEquals;

import android.widget.*;
import net.huzhoufb.app.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LocalListViewTest {

    String calls = "";
    LocalListView list = new LocalListView(RuntimeEnvironment.getApplication(), null);

    /**
     * Records each callback into calls so tests can assert which one a release fired.
     */
    class Pages extends ArrayAdapter<String> implements MagListView.PageAdapter {
        Pages() { super(list.getContext(), 0); }
        public void refresh() { calls += "refresh"; }
        public void next() { calls += "next"; }
        public boolean hasMore() { return true; }
    }

    {
        list.setAdapter(new Pages());
        list.layout(0, 0, 480, 800);
    }

    /**
     * Sends a down at 0, then a move and an up at y, and returns the tips text followed by the
     * calls made so far.
     */
    String pull(float y) {
        for (int action : new int[] {ACTION_DOWN, ACTION_MOVE, ACTION_UP}) {
            list.onTouchEvent(obtain(0, 0, action, 0, action == ACTION_DOWN ? 0 : y, 0));
        }
        return ((TextView) list.topBox.findViewById(R.id.tips)).getText() + calls;
    }

    @Test
    public void pullDownRefreshes() {
        // A drag of 80 halves to a 40-pixel header, which must not refresh; a drag of 120 halves
        // to 60, which must.
        assertEquals("取消刷新", pull(80));
        assertEquals("加载中...refresh", pull(120));
        assertEquals(60, list.topBox.getLayoutParams().height);
    }

    @Test
    public void pullUpLoadsNextPage() {
        assertEquals("next", pull(-120));
    }
}
