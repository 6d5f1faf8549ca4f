// Stand-in for RxTool's RxSPTool (com.vondear.rxtool): only the members this app calls, over
// SharedPreferences.
package com.vondear.rxtool;

import android.content.Context;

/** Strings kept in the app's "rxtool" SharedPreferences file. */
public final class RxSPTool {
    private static final String FILE = "rxtool";

    private RxSPTool() {
    }

    public static void putContent(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
