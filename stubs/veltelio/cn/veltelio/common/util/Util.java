// Stand-in for the VelteLio SDK's common Util: only the members this app calls.
package cn.veltelio.common.util;

import android.content.Context;

public final class Util {
    private Util() {
    }

    /** dp to whole pixels for the context's screen density, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
