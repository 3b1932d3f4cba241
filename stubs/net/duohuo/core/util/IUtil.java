// Stand-in for the core library's IUtil.
package net.duohuo.core.util;

import android.content.Context;

public class IUtil {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
