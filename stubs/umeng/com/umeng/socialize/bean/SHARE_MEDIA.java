// Stand-in for the Umeng share SDK's SHARE_MEDIA: only the platforms this app names.
package com.umeng.socialize.bean;

/** Share targets: WeChat chat and WeChat moments. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
