/*
 * Checks whether the device currently has a usable active network, using the system
 * ConnectivityManager.
 */
package com.solveto.lebuy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * @describe: 检测网络的工具类
 * <uses-permission
 * android:name="android.permission.ACCESS_NETWORK_STATE" />
 */

public class NetworkUtil {
    /**
     * @describe 判断网络是否连接
     * @param context
     * @return 是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // The service is looked up on the application context rather than on the passed context.
        ConnectivityManager manager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the network is reported as unavailable.
        if (manager == null){
            return false;
        }
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself available.
        return !(networkinfo == null || !networkinfo.isAvailable());
    }
}
