/*
 * Holds one order row with receiver, goods, money and queue fields, all as plain values with
 * getters and setters. State fields are strings compared by value, money fields are doubles, and
 * counts are ints. The same shape serves both single orders and ranking rows, so a given reply may
 * fill only some of the fields and leave the rest at null or 0.
 */
package com.solveto.lebuy.bean;

/**
 * A goods or activity order. Also the row type of the ranking lists of an activity.
 * The getters getGAmoney, getGAname and getGApic come from the fields gAmoney, gAname and gApic.
 */
public class GoodsOrderBean {
    private String orderNo;
    private String busId;
    /**
     * Test it as "0".equals(orderState), not with ==, so that the content is compared and a null
     * state counts as not unpaid instead of throwing.
     */
    private String orderState; // "0" unpaid
    private String receiveName;
    private String contactsTel;
    private String receiveAddress;
    /**
     * Under the JavaBeans rule, a name whose first two letters are capitals is kept as it is, so
     * getGAname names the property "GAname" while the field is "gAname". A mapper that reads
     * fields and one that reads getters would therefore look for different keys.
     */
    private String gAname;
    private String gApic;
    /**
     * A double that reads 0.0 when absent, so a free item and a missing price look the same.
     */
    private double gAmoney;
    private int goodsNum;
    private double orderNum;
    private double postage;
    /**
     * Like orderState, compare it by value with "0".equals(numType); a null value is treated as
     * not "0".
     */
    private String numType; // "0" may be paid with 乐购币
    private String payFinishTime;
    private String promotedTime;
    /**
     * A value outside the three listed strings, including null, matches none of them, so a check
     * written for the three should have a default branch.
     */
    private String queuState; // "0", "1" or "2"
    /**
     * An int that reads 0 when the reply has no ranking, so a rank of 0 means unranked or missing
     * rather than a first place.
     */
    private int ranking;
    private String remarky;
    private String userTel;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getGAname() {
        return gAname;
    }

    public void setGAname(String gAname) {
        this.gAname = gAname;
    }

    public String getGApic() {
        return gApic;
    }

    public void setGApic(String gApic) {
        this.gApic = gApic;
    }

    public double getGAmoney() {
        return gAmoney;
    }

    public void setGAmoney(double gAmoney) {
        this.gAmoney = gAmoney;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getNumType() {
        return numType;
    }

    public void setNumType(String numType) {
        this.numType = numType;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime) {
        this.payFinishTime = payFinishTime;
    }

    public String getPromotedTime() {
        return promotedTime;
    }

    public void setPromotedTime(String promotedTime) {
        this.promotedTime = promotedTime;
    }

    public String getQueuState() {
        return queuState;
    }

    public void setQueuState(String queuState) {
        this.queuState = queuState;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRemarky() {
        return remarky;
    }

    public void setRemarky(String remarky) {
        this.remarky = remarky;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
