/*
 * Holds one activity record as plain fields: an id, two text lines, two picture URLs, two int
 * codes and a creation time, all read through getters with no checks.
 */
package com.solveto.lebuy.bean;

/**
 * 权益图文（活动）列表中的一条记录。indexPic is the picture for the home banner and activityPic the
 * wide picture for lists; id opens the activity detail.
 */
public class RecordsBean {
    private String id;
    private String title;//标题
    private String subtitle;//副标题
    private String activityPic;//列表图片
    /**
     * The two pictures are separate fields, so a record may have one set and the other null.
     */
    private String indexPic;//首页图片
    /**
     * type and state default to 0 when a record omits them.
     */
    private int type;
    private int state;
    /**
     * createTime stays text, so ordering by it compares characters.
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getIndexPic() {
        return indexPic;
    }

    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
