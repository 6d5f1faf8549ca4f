// Stand-in for the Umeng share SDK's ShareAction: only the members this app calls. There is no
// share service behind it: share() reports straight to the listener, with no network.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * Builds one share. share() calls the listener's onStart, then onResult for the platform asked
 * for; onError instead of onResult when no platform or no media was set, or when the activity is
 * already finishing.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) {
            return;
        }
        // Reports the outcome at once, never calls onCancel and involves no WeChat app or network,
        // whereas the Umeng SDK reports only after the target app returns.
        listener.onStart(platform);
        if (platform == null) {
            listener.onError(null, new IllegalStateException("no share platform set"));
        } else if (media == null || media.toUrl() == null || media.toUrl().isEmpty()) {
            listener.onError(platform, new IllegalStateException("nothing to share"));
        } else if (activity == null || activity.isFinishing()) {
            listener.onError(platform, new IllegalStateException("the sharing screen is gone"));
        } else {
            listener.onResult(platform);
        }
    }
}
