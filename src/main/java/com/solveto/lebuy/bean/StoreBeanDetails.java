/*
 * Holds one flat record of order values plus one extra value of a caller-chosen type T. Each field
 * has a plain getter and setter, and the class does nothing beyond storing and returning values.
 * Several field names repeat those in StoreBean, while code, message, payState, numType,
 * orderTimingTime, courierRemarks and the gA-prefixed fields appear only here. The type argument
 * shapes only getT and setT, and because generics are erased, the stored object is not checked
 * against T at runtime. Only the implicit no-argument constructor exists, so Strings and t start
 * null and numbers start at zero.
 */
package com.solveto.lebuy.bean;

/**
 * The class is mutable and unsynchronized. Used as a raw type without a type argument, it still
 * compiles, but with unchecked warnings, and getT then yields Object.
 */
public class StoreBeanDetails<T> {

    private String id;
    private String orderDiamonds;
    private String orderNo;
    private String orderState;
    private String gAname;
    private String payType;
    private String receiveName;
    private String userId;
    private String gApic;
    private String orderType;
    private String updateBy;
    private String courierNo;
    /**
     * numType and goodsNum are ints, as is gArabateNum below. They default to 0, and their setters
     * accept any int, including negatives.
     */
    private int numType;
    private int goodsNum;
    private String orderCoin;
    private String busId;
    private String signforTime;
    private String orderTimingTime;
    private String orderSource;
    /**
     * message and, further down, code are plain Strings stored beside the order values. They are
     * set and read only through their accessors, like every other field.
     */
    private String message;
    private String receiveAddress;
    private String payFinishTime;
    private String updateTime;
    private String mailMemberId;
    private int gArabateNum;
    private String leDrillAmount;
    private double otherPayNum;
    private String contacts;
    private String code;
    private String buyType;
    private String goodsSubheading;
    private double accountPayNum;
    private String payTime;
    /**
     * gAmoney is a double defaulting to 0.0, while amountRmb and the leDrillAmount fields are
     * Strings. A total mixing them needs the Strings parsed first, and Double.parseDouble throws
     * on null or non-numeric text.
     */
    private double gAmoney;
    private String remarks;
    private double orderNum;
    private String addressId;
    private String exchangeDate;
    private String payState;
    private String goodsPayType;
    private String createBy;
    private String leDrillAmountRmb;
    private String shipmentsTime;
    private String leDrillAmountDiamond;
    private String courierRemarks;
    private String contactsTel;
    private double postage;
    private String courierCompany;
    private String createTime;
    private String amountRmb;
    /**
     * Holds the single value of type T. It starts null and is never copied, so getT hands back the
     * very object that setT received.
     */
    private T t;

    public String getGoodsSubheading() {
        return goodsSubheading;
    }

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

    /**
     * Because of erasure, the cast to T happens at the caller. For example, suppose a
     * StoreBeanDetails<Integer> is given a String through a raw or unchecked reference. The
     * ClassCastException then appears only where getT() is assigned to an Integer, not inside this
     * method.
     */
    public T getT() {
        return t;
    }

    /**
     * Keeps the reference rather than a copy, so later changes made to a mutable object passed in
     * are visible through getT.
     */
    public void setT(T t) {
        this.t = t;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getMailMemberId() {
        return mailMemberId;
    }

    public void setMailMemberId(String mailMemberId) {
        this.mailMemberId = mailMemberId;
    }

    /**
     * Returns 0 when never set, which is the same result as an explicit setGArabateNum(0).
     */
    public int getGArabateNum() {
        return gArabateNum;
    }

    public void setGArabateNum(int gArabateNum) {
        this.gArabateNum = gArabateNum;
    }

    public double getOtherPayNum() {
        return otherPayNum;
    }

    public void setOtherPayNum(double otherPayNum) {
        this.otherPayNum = otherPayNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public double getAccountPayNum() {
        return accountPayNum;
    }

    public void setAccountPayNum(double accountPayNum) {
        this.accountPayNum = accountPayNum;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    /**
     * Returns 0.0 until a value is set, so zero alone does not show whether the field was filled.
     */
    public double getGAmoney() {
        return gAmoney;
    }

    public void setGAmoney(double gAmoney) {
        this.gAmoney = gAmoney;
    }

    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getShipmentsTime() {
        return shipmentsTime;
    }

    public void setShipmentsTime(String shipmentsTime) {
        this.shipmentsTime = shipmentsTime;
    }

    public String getCourierRemarks() {
        return courierRemarks;
    }

    public void setCourierRemarks(String courierRemarks) {
        this.courierRemarks = courierRemarks;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getGAname() {
        return gAname;
    }

    public void setGAname(String gAname) {
        this.gAname = gAname;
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

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getGApic() {
        return gApic;
    }

    public void setGApic(String gApic) {
        this.gApic = gApic;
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

    public int getNumType() {
        return numType;
    }

    public void setNumType(int numType) {
        this.numType = numType;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getOrderCoin() {
        return orderCoin;
    }

    public void setOrderCoin(String orderCoin) {
        this.orderCoin = orderCoin;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getSignforTime() {
        return signforTime;
    }

    public void setSignforTime(String signforTime) {
        this.signforTime = signforTime;
    }

    public String getOrderDiamonds() {
        return orderDiamonds;
    }

    public void setOrderDiamonds(String orderDiamonds) {
        this.orderDiamonds = orderDiamonds;
    }

    public String getOrderTimingTime() {
        return orderTimingTime;
    }

    public void setOrderTimingTime(String orderTimingTime) {
        this.orderTimingTime = orderTimingTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourierCompany() {
        return courierCompany;
    }

    public void setCourierCompany(String courierCompany) {
        this.courierCompany = courierCompany;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getContactsTel() {
        return contactsTel;
    }

    public void setContactsTel(String contactsTel) {
        this.contactsTel = contactsTel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBuyType() {
        return buyType;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    /**
     * Returns null until setCourierCode is called.
     */
    public String getCourierCode() {
        return courierCode;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * The previous text is discarded, and null is stored like any other value.
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * The field is declared after the methods that use it. Java allows a method to refer to a
     * field declared later in the class body, so its position has no effect on the accessors
     * above.
     */
    private String courierCode;
}
