// Stand-in for the Tencent map engine's StringUtil: only what PolygonOverlay uses.
package com.tencent.map.lib.util;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
