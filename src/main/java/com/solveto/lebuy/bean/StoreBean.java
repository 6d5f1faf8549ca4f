/*
 * Holds a single flat record of order values in private fields. Each field has one getter that
 * returns it and one setter that overwrites it, and there are no checks, conversions or computed
 * values anywhere. Only the implicit no-argument constructor exists, so a new instance has every
 * String field null, every double field 0.0 and goodsNum 0 until a caller sets them. The fields
 * are independent of one another, so setters may be called in any order and any number of times,
 * and the last call wins. Nothing is static, so instances share no state.
 */
package com.solveto.lebuy.bean;

/**
 * Instances are mutable and unsynchronized. If one thread writes an object and another reads it,
 * outside coordination is needed, such as handing it over through a concurrent collection or a
 * synchronized block.
 */
public class StoreBean {

    /**
     * id, userId and busId are Strings stored exactly as set. One that was never set reads as
     * null, not as an empty string, so comparisons should test for null first or call equals on a
     * known non-null value.
     */
    private String id;
    private String userId;
    private String busId;
    /**
     * orderDiamonds and orderCoin are Strings, not numbers, so any arithmetic on them needs
     * parsing first. Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on non-numeric text.
     */
    private String orderDiamonds;
    private String orderNo;
    private String orderType;
    private String orderState;
    private String orderCoin;
    /**
     * postage and orderNum are the first double fields. An unset double reads 0.0, so a zero
     * cannot tell "never set" apart from "set to zero". The String fields differ: there, null
     * marks the unset case.
     */
    private double postage;
    private double orderNum;
    private String addressId;
    /**
     * The time-like fields here (shipmentsTime, signforTime, payTime, createTime, updateTime,
     * payFinishTime, clearingChenkTime, exchangeDate) are all Strings, so the bean neither parses
     * nor checks their format. Sorting them compares characters, which matches time order only
     * when every value uses the same fixed-width layout; for example "9:05" sorts after "10:05" as
     * text.
     */
    private String shipmentsTime;
    private String payType;
    private String signforTime;
    private String orderSource;
    private String remarks;
    private String payTime;
    private String updateBy;
    private String createBy;
    private String createTime;
    private String updateTime;
    /**
     * goodsNum is the only int field. It defaults to 0, and its setter accepts any int, including
     * zero and negatives.
     */
    private int goodsNum;
    private String courierNo;
    private String courierCompany;
    private String payFinishTime;
    private String courierCode;
    private String salesreturnCourierNo;
    private String exchangeDate;
    private String salesreturnCourierCompany;
    private String clearingChenkName;
    private String salesreturnCourierCode;
    /**
     * otherPayNum and accountPayNum are doubles, while amountRmb below is a String. Combining them
     * means converting one side, and the class does none of that itself.
     */
    private double otherPayNum;
    private String clearingChenkId;
    private String receiveAddress;
    private double accountPayNum;
    private String receiveName;
    /**
     * amountRmb and the leDrillAmount fields are Strings here but doubles in
     * TescoCollectionPayBean.DataBean. Moving a value across needs String.valueOf one way and
     * Double.parseDouble the other; String.valueOf(12.0) yields "12.0", not "12".
     */
    private String amountRmb;
    private String goodsName;
    private String buyType;
    private String goodsSubheading;
    private String mailMemberId;
    private String leDrillAmount;
    private String leDrillAmountDiamond;
    /**
     * goodsService, like goodsPriceNow further down, is a double that defaults to 0.0.
     */
    private double goodsService;
    private String clearingState;
    private String salesreturnDescribe;
    private String clearingChenkTime;
    private String contacts;
    private String goodsPayType;
    private String leDrillAmountRmb;
    private String contactsTel;
    private String shareNo;
    private String salesreturnState;
    private double goodsPriceNow;
    private String goodsMainPic;
    private String goId;
    private String clearingChenkRemark;
    private String goodsPromise;

    /**
     * Getters return the stored reference unchanged. Because String is immutable, a caller holding
     * the result cannot alter the bean through it.
     */
    public String getGoodsSubheading() {
        return goodsSubheading;
    }

    /**
     * Setters store the argument as given, null included, and replace any earlier value without
     * keeping it.
     */
    public void setGoodsSubheading(String goodsSubheading) {
        this.goodsSubheading = goodsSubheading;
    }

    public String getAmountRmb() {
        return amountRmb;
    }

    public void setAmountRmb(String amountRmb) {
        this.amountRmb = amountRmb;
    }

    public String getLeDrillAmount() {
        return leDrillAmount;
    }

    public void setLeDrillAmount(String leDrillAmount) {
        this.leDrillAmount = leDrillAmount;
    }

    public String getLeDrillAmountRmb() {
        return leDrillAmountRmb;
    }

    public void setLeDrillAmountRmb(String leDrillAmountRmb) {
        this.leDrillAmountRmb = leDrillAmountRmb;
    }

    public String getLeDrillAmountDiamond() {
        return leDrillAmountDiamond;
    }

    public void setLeDrillAmountDiamond(String leDrillAmountDiamond) {
        this.leDrillAmountDiamond = leDrillAmountDiamond;
    }

    public String getGoodsPayType() {
        return goodsPayType;
    }

    public void setGoodsPayType(String goodsPayType) {
        this.goodsPayType = goodsPayType;
    }

    public String getClearingChenkTime() {
        return clearingChenkTime;
    }

    public void setClearingChenkTime(String clearingChenkTime) {
        this.clearingChenkTime = clearingChenkTime;
    }

    public String getClearingChenkRemark() {
        return clearingChenkRemark;
    }

    public void setClearingChenkRemark(String clearingChenkRemark) {
        this.clearingChenkRemark = clearingChenkRemark;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getGoId() {
        return goId;
    }

    public void setGoId(String goId) {
        this.goId = goId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourierNo() {
        return courierNo;
    }

    public void setCourierNo(String courierNo) {
        this.courierNo = courierNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSalesreturnDescribe() {
        return salesreturnDescribe;
    }

    public void setSalesreturnDescribe(String salesreturnDescribe) {
        this.salesreturnDescribe = salesreturnDescribe;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getOrderDiamonds() {
        return orderDiamonds;
    }

    public void setOrderDiamonds(String orderDiamonds) {
        this.orderDiamonds = orderDiamonds;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public double getGoodsService() {
        return goodsService;
    }

    public void setGoodsService(double goodsService) {
        this.goodsService = goodsService;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getSalesreturnCourierNo() {
        return salesreturnCourierNo;
    }

    public void setSalesreturnCourierNo(String salesreturnCourierNo) {
        this.salesreturnCourierNo = salesreturnCourierNo;
    }

    public String getCourierCode() {
        return courierCode;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public String getClearingChenkName() {
        return clearingChenkName;
    }

    public void setClearingChenkName(String clearingChenkName) {
        this.clearingChenkName = clearingChenkName;
    }

    public String getMailMemberId() {
        return mailMemberId;
    }

    public void setMailMemberId(String mailMemberId) {
        this.mailMemberId = mailMemberId;
    }

    public String getGoodsPromise() {
        return goodsPromise;
    }

    public void setGoodsPromise(String goodsPromise) {
        this.goodsPromise = goodsPromise;
    }

    public double getOtherPayNum() {
        return otherPayNum;
    }

    public void setOtherPayNum(double otherPayNum) {
        this.otherPayNum = otherPayNum;
    }

    public String getClearingChenkId() {
        return clearingChenkId;
    }

    public void setClearingChenkId(String clearingChenkId) {
        this.clearingChenkId = clearingChenkId;
    }

    public double getAccountPayNum() {
        return accountPayNum;
    }

    public void setAccountPayNum(double accountPayNum) {
        this.accountPayNum = accountPayNum;
    }

    public String getGoodsMainPic() {
        return goodsMainPic;
    }

    public void setGoodsMainPic(String goodsMainPic) {
        this.goodsMainPic = goodsMainPic;
    }

    public double getOrderNum() {
        return orderNum;
    }

    /**
     * Accepts any double, including negative values and NaN. A stored NaN makes every comparison
     * with it false, even orderNum == orderNum.
     */
    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public double getGoodsPriceNow() {
        return goodsPriceNow;
    }

    public void setGoodsPriceNow(double goodsPriceNow) {
        this.goodsPriceNow = goodsPriceNow;
    }

    public String getShipmentsTime() {
        return shipmentsTime;
    }

    public void setShipmentsTime(String shipmentsTime) {
        this.shipmentsTime = shipmentsTime;
    }

    public String getSalesreturnState() {
        return salesreturnState;
    }

    public void setSalesreturnState(String salesreturnState) {
        this.salesreturnState = salesreturnState;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    /**
     * No range check is made, so a value such as -3 is stored and returned as is.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getOrderCoin() {
        return orderCoin;
    }

    public void setOrderCoin(String orderCoin) {
        this.orderCoin = orderCoin;
    }

    public String getSignforTime() {
        return signforTime;
    }

    public void setSignforTime(String signforTime) {
        this.signforTime = signforTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getClearingState() {
        return clearingState;
    }

    public void setClearingState(String clearingState) {
        this.clearingState = clearingState;
    }

    public String getPayFinishTime() {
        return payFinishTime;
    }

    public void setPayFinishTime(String payFinishTime) {
        this.payFinishTime = payFinishTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShareNo() {
        return shareNo;
    }

    public void setShareNo(String shareNo) {
        this.shareNo = shareNo;
    }

    public double getPostage() {
        return postage;
    }

    /**
     * Stores the double with no rounding. A value produced by arithmetic elsewhere keeps whatever
     * binary fraction that arithmetic gave it.
     */
    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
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

    public String getSalesreturnCourierCompany() {
        return salesreturnCourierCompany;
    }

    public void setSalesreturnCourierCompany(String salesreturnCourierCompany) {
        this.salesreturnCourierCompany = salesreturnCourierCompany;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getSalesreturnCourierCode() {
        return salesreturnCourierCode;
    }

    public void setSalesreturnCourierCode(String salesreturnCourierCode) {
        this.salesreturnCourierCode = salesreturnCourierCode;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * A later call replaces the earlier text completely; nothing is appended.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }
}
