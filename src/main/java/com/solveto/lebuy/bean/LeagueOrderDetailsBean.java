/*
 * Pairs a shop record with one league order. Each part is a nested object that stays null if the
 * reply leaves it out, so getBusData() and getOrderData() must be checked before their fields are
 * read.
 */
package com.solveto.lebuy.bean;

/**
 * One league order with its shop.
 */
public class LeagueOrderDetailsBean {
    /**
     * Null if the reply has no busData.
     */
    private BusDataBean busData;
    private OrderDataBean orderData;

    public BusDataBean getBusData() {
        return busData;
    }

    public void setBusData(BusDataBean busData) {
        this.busData = busData;
    }

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataBean orderData) {
        this.orderData = orderData;
    }

    /**
     * The shop. servicePrice is a numeric string (a fraction).
     */
    public static class BusDataBean {
        private String id;
        private String busName;
        private String busTel;
        private String busAddress;
        private String picUrl;
        /**
         * Parse it before doing arithmetic: Double.parseDouble("0.05") gives 0.05, while null
         * throws NullPointerException and an empty string throws NumberFormatException.
         */
        private String servicePrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusName() {
            return busName;
        }

        public void setBusName(String busName) {
            this.busName = busName;
        }

        public String getBusTel() {
            return busTel;
        }

        public void setBusTel(String busTel) {
            this.busTel = busTel;
        }

        public String getBusAddress() {
            return busAddress;
        }

        public void setBusAddress(String busAddress) {
            this.busAddress = busAddress;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            this.servicePrice = servicePrice;
        }
    }

    /**
     * The order.
     */
    public static class OrderDataBean {
        private String orderNo;
        /**
         * Test it as "5".equals(payType) so that a null type reads as not paid in diamonds.
         */
        private String payType; // "5" paid in diamonds
        private String payTypeMc;
        private String payStatesMc;
        private String createTime;
        private String payDate;
        /**
         * orderNum and payNum are doubles that read 0.0 when absent, so a missing amount shows as
         * zero.
         */
        private double orderNum;
        private double payNum;
        /**
         * Unlike the amounts around it, this is text, so it must be parsed before it can be added
         * to or compared with payNum.
         */
        private String balanceNum;
        /**
         * Same name as the shop's servicePrice but a double here, so matching the two needs
         * Double.parseDouble on the shop's value.
         */
        private double servicePrice;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getPayTypeMc() {
            return payTypeMc;
        }

        public void setPayTypeMc(String payTypeMc) {
            this.payTypeMc = payTypeMc;
        }

        public String getPayStatesMc() {
            return payStatesMc;
        }

        public void setPayStatesMc(String payStatesMc) {
            this.payStatesMc = payStatesMc;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayDate() {
            return payDate;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public double getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(double orderNum) {
            this.orderNum = orderNum;
        }

        public double getPayNum() {
            return payNum;
        }

        public void setPayNum(double payNum) {
            this.payNum = payNum;
        }

        public String getBalanceNum() {
            return balanceNum;
        }

        public void setBalanceNum(String balanceNum) {
            this.balanceNum = balanceNum;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(double servicePrice) {
            this.servicePrice = servicePrice;
        }
    }
}
