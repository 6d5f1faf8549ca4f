// Stand-in for the Umeng share SDK's UMWeb: a web link to share; only the members this app calls.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
