// Stand-in for the Umeng share SDK's UMShareListener: only the members this app implements.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told when a share starts and how it ended. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
