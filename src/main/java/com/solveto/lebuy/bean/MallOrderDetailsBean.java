/*
 * Holds one order-detail response: a code and message pair plus a nested DataBean with every
 * attribute of a single order, from goods and quantity through payment, delivery and courier data.
 * Values go in only through the setters and come back unchanged from the getters, and no getter
 * computes, converts or checks anything. getData returns null until setData has been called, so
 * callers must check for that before reading any order field.
 */
package com.solveto.lebuy.bean;

public class MallOrderDetailsBean<T> {


    /**
     * Status code kept as text, so callers must compare it as a string; it stays null until
     * setCode runs.
     */
    private String code;
    /**
     * A single nested record rather than a list, so one instance describes exactly one order.
     */
    private DataBean data;
    private String message;
    private T t;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Flat record for one order. It is static, so it can be built without an outer instance, and
     * it keeps no link back to the response that holds it.
     */
    public static class DataBean {

        /**
         * Held separately from orderId further down; each has its own setter, so the two may hold
         * different values and nothing here keeps them in step.
         */
        private String orderNo;
        private String courierNo;
        private String goodsId;
        /**
         * Stored as a double while orderMoney, goodsMoney and postage are strings, so any sum
         * across them needs the caller to parse first; an unset value reads as 0.0.
         */
        private double orderDiamonds;
        /**
         * Primitive int with default 0, so an order whose setter was never called reads the same
         * as one with zero coins.
         */
        private int orderCoin;
        private String orderType;
        /**
         * Timestamps here, like payFinishTime, shipmentsTime and exchangeDate, are plain strings
         * with no parsing, so a pay time earlier than the create time is stored as given.
         */
        private String createTime;
        private String buyType;
        /**
         * Money kept as a string preserves the exact text set, such as trailing zeros, and null
         * means it was never set.
         */
        private String orderMoney;
        /**
         * This and the other fields ending in Name sit beside a raw value and are set on their
         * own, so changing one of a pair never updates the other.
         */
        private String orderDiamondsName;
        private String goodsPic;
        private String goodsName;
        /**
         * Reads 0 when unset, which cannot be told apart from an order of zero items.
         */
        private int goodsNum;
        private String payFinishTime;
        /**
         * The raw state and its display text in orderStateName are set independently; nothing here
         * checks that they agree.
         */
        private String orderState;
        private String payType;
        private String receiveAddress;
        private String receiveName;
        private String contactsTel;
        private String shipmentsTime;
        private String exchangeDate;
        private String courierCode;
        private String postage;
        /**
         * An int, while accountPayNum beside it is a string, so the two cannot be added without
         * converting; an unset value reads as 0.
         */
        private int otherPayNum;
        private String accountPayNum;//余额实付
        private String courierCompany;
        private String goodsMoney;
        private String otherPayNumName;
        private String payTypeName;
        private String goodSize;
        private String orderCoinName;
        private String orderStateName;
        private String orderId;//订单号
        private String shopId;

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getExchangeDate() {
            return exchangeDate;
        }

        public void setExchangeDate(String exchangeDate) {
            this.exchangeDate = exchangeDate;
        }

        /**
         * Returns 0 both for a real zero and for a value never set, since the field is a
         * primitive.
         */
        public int getOtherPayNum() {
            return otherPayNum;
        }

        public void setOtherPayNum(int otherPayNum) {
            this.otherPayNum = otherPayNum;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getAccountPayNum() {
            return accountPayNum;
        }

        public void setAccountPayNum(String accountPayNum) {
            this.accountPayNum = accountPayNum;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShipmentsTime() {
            return shipmentsTime;
        }

        public void setShipmentsTime(String shipmentsTime) {
            this.shipmentsTime = shipmentsTime;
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

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getOtherPayNumName() {
            return otherPayNumName;
        }

        public void setOtherPayNumName(String otherPayNumName) {
            this.otherPayNumName = otherPayNumName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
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

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getOrderCoin() {
            return orderCoin;
        }

        public void setOrderCoin(int orderCoin) {
            this.orderCoin = orderCoin;
        }

        public String getGoodSize() {
            return goodSize;
        }

        public void setGoodSize(String goodSize) {
            this.goodSize = goodSize;
        }

        /**
         * Returns the double as stored, so a caller that set 0.1 + 0.2 gets back
         * 0.30000000000000004 and should round before display.
         */
        public double getOrderDiamonds() {
            return orderDiamonds;
        }

        public void setOrderDiamonds(double orderDiamonds) {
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


        public String getPayFinishTime() {
            return payFinishTime;
        }

        public void setPayFinishTime(String payFinishTime) {
            this.payFinishTime = payFinishTime;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getCourierCompany() {
            return courierCompany;
        }

        public void setCourierCompany(String courierCompany) {
            this.courierCompany = courierCompany;
        }

        public String getGoodsMoney() {
            return goodsMoney;
        }

        public void setGoodsMoney(String goodsMoney) {
            this.goodsMoney = goodsMoney;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public String getOrderDiamondsName() {
            return orderDiamondsName;
        }

        public void setOrderDiamondsName(String orderDiamondsName) {
            this.orderDiamondsName = orderDiamondsName;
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

        public String getOrderCoinName() {
            return orderCoinName;
        }

        public void setOrderCoinName(String orderCoinName) {
            this.orderCoinName = orderCoinName;
        }

        public String getCourierCode() {
            return courierCode;
        }

        public void setCourierCode(String courierCode) {
            this.courierCode = courierCode;
        }

        public String getOrderStateName() {
            return orderStateName;
        }

        public void setOrderStateName(String orderStateName) {
            this.orderStateName = orderStateName;
        }
    }
}
