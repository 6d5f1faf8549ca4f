/*
 * Plain data holder for one activity; it does no checks or conversion, so every value is as the
 * reply carried it. Codes such as type, memberType and tradeType are Strings, so they must be
 * compared with equals, not ==.
 */
package com.solveto.lebuy.bean;

/**
 * One activity (活动) as returned inside the response envelope: its title, picture, rules
 * text and the amounts an order for it costs.
 */
public class ActBean {
    private String id;
    private String title;
    private String type; // "1" opens the enjoy-order screen, anything else the activity-order screen
    private String memberType; // "0" or "1"
    private String tradeType; // "0" 乐购币, "1" 乐享金, "2" 乐钻
    /**
     * These are primitive doubles, so a reply that omits an amount leaves 0.0, which can't be told
     * apart from an explicit zero.
     */
    private double activityNum; // amount an order costs
    private double servicePoint; // fee in percent of activityNum
    private double rabateNum; // 乐享金 given back
    private String detailsPic;
    /**
     * Being HTML, remark needs HTML rendering rather than plain setText to show as formatted text.
     */
    private String remark; // HTML description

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Returned as stored with no rounding, so display formatting is up to the caller.
     */
    public double getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(double activityNum) {
        this.activityNum = activityNum;
    }

    public double getServicePoint() {
        return servicePoint;
    }

    public void setServicePoint(double servicePoint) {
        this.servicePoint = servicePoint;
    }

    public double getRabateNum() {
        return rabateNum;
    }

    public void setRabateNum(double rabateNum) {
        this.rabateNum = rabateNum;
    }

    public String getDetailsPic() {
        return detailsPic;
    }

    public void setDetailsPic(String detailsPic) {
        this.detailsPic = detailsPic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
