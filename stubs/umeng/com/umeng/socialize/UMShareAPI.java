// Stand-in for the Umeng share SDK's UMShareAPI: only the members this app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * The real SDK finishes a share when the WeChat screen returns its result. This stand-in's shares
 * finish inside ShareAction.share(), so there is nothing to pass on and onActivityResult does nothing.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
