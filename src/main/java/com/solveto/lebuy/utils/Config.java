/*
 * Holds the WeChat open platform app ID and its key as shared constants.
 */
package com.solveto.lebuy.utils;

public class Config {

    public static final String APP_ID ="YOUR_WECHAT_APP_ID";
    public static final String WX_APP_KEY = "YOUR_WECHAT_APP_KEY";//微信开放平台的appid对应的微信秘钥
}
