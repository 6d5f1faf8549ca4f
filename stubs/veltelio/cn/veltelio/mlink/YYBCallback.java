// Stand-in for the VelteLio deep-link SDK's YYBCallback: only the members this app implements.
package cn.veltelio.mlink;

import android.content.Context;

/** Result of MLinkAPI.checkYYB: onSuccess when a deferred link was opened, else onFailed. */
public interface YYBCallback {
    void onFailed(Context context);

    void onSuccess();
}
