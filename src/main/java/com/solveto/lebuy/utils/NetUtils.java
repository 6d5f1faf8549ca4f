package com.solveto.lebuy.utils;

/**
 * 网络相关
 */
public class NetUtils {

    /**
     * 网络类型
     */
    public enum NetType {
        WIFI,   //无线网
        MOBILE, //移动数据
        NONE    //无网络
    }
}
