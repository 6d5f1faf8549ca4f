/*
 * Holds one message as four strings behind getters and setters, with no logic.
 */
package com.solveto.lebuy.bean;

/**
 * One system message.
 */
public class MsgBean {
    private String id;
    private String title;
    private String content;
    /**
     * createTime is kept as received text and never parsed here, so sorting by it compares
     * characters, not times.
     */
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
