// Stand-in for the VelteLio deep-link SDK's MLinkAPIFactory: only the members this app calls.
package cn.veltelio;

import android.content.Context;

/** Hands out the one link router (its registry outlives the screen that filled it). */
public final class MLinkAPIFactory {
    private static final MLinkAPI API = new MLinkAPI();

    private MLinkAPIFactory() {
    }

    public static MLinkAPI createAPI(Context context) {
        return API;
    }
}
