// Stand-in for the Umeng share SDK's UMMin: a WeChat mini-program card; only the members this app calls.
package com.umeng.socialize.media;

/** The URL is the fallback web page; path and userName name the mini program's page and program. */
public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
