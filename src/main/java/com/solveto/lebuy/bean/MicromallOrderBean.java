/*
 * Flat record of the sales-return and clearing details attached to a micromall order, with audit
 * fields for who created and last updated it and when. Each field is written only by its setter
 * and read back unchanged by its getter, with no validation or derived values. Every field but
 * goodsService is a String that stays null until set; goodsService is a primitive double that
 * reads 0.0 until set.
 */
package com.solveto.lebuy.bean;

public class MicromallOrderBean {


    /**
     * The clearingChenk group of id, name, remark and time sits beside clearingState; each is set
     * on its own, so nothing ensures a check time is present when a state is.
     */
    private String clearingChenkId;
    private String clearingChenkName;
    private String clearingChenkRemark;
    private String clearingChenkTime;
    private String clearingState;
    /**
     * Audit fields are strings that are never filled in automatically, so they hold only what the
     * caller set.
     */
    private String createBy;
    private String createTime;
    private String goId;
    private String goodsPromise;
    /**
     * The only numeric field in the class; being primitive, it cannot tell an absent value from a
     * real 0.0.
     */
    private double goodsService;
    /**
     * Identifier of this record, held apart from goId; neither is generated or checked here.
     */
    private String id;
    /**
     * The three salesreturnCourier fields describe the return shipment together, but each has its
     * own setter, so a partial set, such as a number with no company, is stored as given.
     */
    private String salesreturnCourierCode;
    private String salesreturnCourierCompany;
    private String salesreturnCourierNo;
    private String salesreturnDescribe;
    /**
     * Plain text, so the allowed values are whatever the caller uses.
     */
    private String salesreturnState;
    private String shareNo;
    private String updateBy;
    private String updateTime;

    public String getClearingChenkId() {
        return clearingChenkId;
    }

    public void setClearingChenkId(String clearingChenkId) {
        this.clearingChenkId = clearingChenkId;
    }

    public String getClearingChenkName() {
        return clearingChenkName;
    }

    public void setClearingChenkName(String clearingChenkName) {
        this.clearingChenkName = clearingChenkName;
    }

    public String getClearingChenkRemark() {
        return clearingChenkRemark;
    }

    public void setClearingChenkRemark(String clearingChenkRemark) {
        this.clearingChenkRemark = clearingChenkRemark;
    }

    public String getClearingChenkTime() {
        return clearingChenkTime;
    }

    public void setClearingChenkTime(String clearingChenkTime) {
        this.clearingChenkTime = clearingChenkTime;
    }

    public String getClearingState() {
        return clearingState;
    }

    public void setClearingState(String clearingState) {
        this.clearingState = clearingState;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoId() {
        return goId;
    }

    public void setGoId(String goId) {
        this.goId = goId;
    }

    public String getGoodsPromise() {
        return goodsPromise;
    }

    public void setGoodsPromise(String goodsPromise) {
        this.goodsPromise = goodsPromise;
    }

    public double getGoodsService() {
        return goodsService;
    }

    public void setGoodsService(double goodsService) {
        this.goodsService = goodsService;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalesreturnCourierCode() {
        return salesreturnCourierCode;
    }

    public void setSalesreturnCourierCode(String salesreturnCourierCode) {
        this.salesreturnCourierCode = salesreturnCourierCode;
    }

    public String getSalesreturnCourierCompany() {
        return salesreturnCourierCompany;
    }

    public void setSalesreturnCourierCompany(String salesreturnCourierCompany) {
        this.salesreturnCourierCompany = salesreturnCourierCompany;
    }

    public String getSalesreturnCourierNo() {
        return salesreturnCourierNo;
    }

    public void setSalesreturnCourierNo(String salesreturnCourierNo) {
        this.salesreturnCourierNo = salesreturnCourierNo;
    }

    public String getSalesreturnDescribe() {
        return salesreturnDescribe;
    }

    public void setSalesreturnDescribe(String salesreturnDescribe) {
        this.salesreturnDescribe = salesreturnDescribe;
    }

    public String getSalesreturnState() {
        return salesreturnState;
    }

    public void setSalesreturnState(String salesreturnState) {
        this.salesreturnState = salesreturnState;
    }

    public String getShareNo() {
        return shareNo;
    }

    public void setShareNo(String shareNo) {
        this.shareNo = shareNo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
