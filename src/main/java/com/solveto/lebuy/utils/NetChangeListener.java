/*
 * Callback for network changes: connected with a NetUtils.NetType, or disconnected.
 */
package com.solveto.lebuy.utils;

/**
 * 网络监听接口
 */
public interface NetChangeListener {
    void onNetConnected( NetUtils.NetType netType);//联网

    void onNetDisConnect();//断网
}
