// Stand-in for the Umeng share SDK's UMImage: only the members this app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** An image given by its URL, used as a share thumbnail. */
public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
