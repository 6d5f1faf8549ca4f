// Stand-in for the VelteLio SDK's MWConfiguration: only the members this app calls.
package cn.veltelio;

import android.content.Context;

/** SDK settings handed to VelteLioSDK.initSDK. */
public class MWConfiguration {
    private final Context context;
    private boolean logEnable;

    public MWConfiguration(Context context) {
        this.context = context;
    }

    /** When on, the link router logs what it registers and opens (tag "MLink"). */
    public MWConfiguration setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    boolean isLogEnable() {
        return logEnable;
    }
}
