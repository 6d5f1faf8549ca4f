// Stand-in for the Umeng share SDK's common base of shared media: the setters this app calls on
// UMWeb and UMMin.
package com.umeng.socialize.media;

/** A link-like share: its URL, title, description and thumbnail. */
public abstract class BaseMediaObject {
    protected final String url;
    protected String title;
    protected String description;
    protected UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String toUrl() {
        return url;
    }
}
