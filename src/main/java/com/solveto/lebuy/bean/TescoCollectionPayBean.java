/*
 * Models a reply as a String code, a String message and a nested DataBean holding order and goods
 * values, all reached through plain accessors with no logic. DataBean is a static nested class, so
 * it is built on its own and attached with setData; until then, getData returns null. Its amount
 * fields are doubles, whereas StoreBean and StoreBeanDetails keep the same-named fields as
 * Strings, so copying between these classes requires explicit conversion in one direction or the
 * other.
 */
package com.solveto.lebuy.bean;

public class TescoCollectionPayBean<T> {

    /**
     * code and message are Strings, so a numeric-looking code must be compared with equals; == on
     * Strings compares references, not text.
     */
    private String code;
    /**
     * data starts null, so a chained call such as getData().getGoodsName() throws
     * NullPointerException unless setData ran first.
     */
    private DataBean data;
    private String message;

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
     * Being static, it needs no enclosing instance and is created as new
     * TescoCollectionPayBean.DataBean(). Its fields start null, 0.0 or 0 until set.
     */
    public static class DataBean {

        /**
         * amountRmb, leDrillAmountDiamond, leDrillAmountRmb, orderDiamonds, orderNum, postage and
         * leDrillAmount are doubles here. Copying them into StoreBean's String fields of the same
         * name needs String.valueOf, which renders 5.0 as "5.0".
         */
        private double amountRmb;
        private String goodsPic;
        /**
         * ordinaryDrill and discountDrill are Strings, unlike the double amounts around them, so
         * arithmetic with them needs parsing first.
         */
        private String ordinaryDrill;
        private double leDrillAmountDiamond;
        private String goodsPayType;
        private String receiveAddress;
        private double leDrillAmountRmb;
        private String discountDrill;
        private String goodsName;
        private String goodsOrderId;
        private double orderDiamonds;
        private double orderNum;
        private double postage;
        private String goodsSubheading;
        private String buyType;
        private String contacts;
        private String contactsTel;
        private double leDrillAmount;
        private String goodsId;
        /**
         * goodsNum is the only int field in DataBean. It defaults to 0, and its setter takes any
         * int.
         */
        private int goodsNum;

        public double getOrderDiamonds() {
            return orderDiamonds;
        }

        public void setOrderDiamonds(double orderDiamonds) {
            this.orderDiamonds = orderDiamonds;
        }

        public double getAmountRmb() {
            return amountRmb;
        }

        public void setAmountRmb(double amountRmb) {
            this.amountRmb = amountRmb;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }

        public void setReceiveAddress(String receiveAddress) {
            this.receiveAddress = receiveAddress;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public double getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(double orderNum) {
            this.orderNum = orderNum;
        }

        public String getGoodsSubheading() {
            return goodsSubheading;
        }

        public void setGoodsSubheading(String goodsSubheading) {
            this.goodsSubheading = goodsSubheading;
        }

        public String getGoodsPayType() {
            return goodsPayType;
        }

        public void setGoodsPayType(String goodsPayType) {
            this.goodsPayType = goodsPayType;
        }

        public String getDiscountDrill() {
            return discountDrill;
        }

        public void setDiscountDrill(String discountDrill) {
            this.discountDrill = discountDrill;
        }

        public double getLeDrillAmountDiamond() {
            return leDrillAmountDiamond;
        }

        public void setLeDrillAmountDiamond(double leDrillAmountDiamond) {
            this.leDrillAmountDiamond = leDrillAmountDiamond;
        }

        public String getGoodsOrderId() {
            return goodsOrderId;
        }

        public void setGoodsOrderId(String goodsOrderId) {
            this.goodsOrderId = goodsOrderId;
        }

        public double getPostage() {
            return postage;
        }

        public void setPostage(double postage) {
            this.postage = postage;
        }

        public String getContactsTel() {
            return contactsTel;
        }

        public void setContactsTel(String contactsTel) {
            this.contactsTel = contactsTel;
        }

        public String getOrdinaryDrill() {
            return ordinaryDrill;
        }

        public void setOrdinaryDrill(String ordinaryDrill) {
            this.ordinaryDrill = ordinaryDrill;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getBuyType() {
            return buyType;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public double getLeDrillAmount() {
            return leDrillAmount;
        }

        public void setLeDrillAmount(double leDrillAmount) {
            this.leDrillAmount = leDrillAmount;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getLeDrillAmountRmb() {
            return leDrillAmountRmb;
        }

        public void setLeDrillAmountRmb(double leDrillAmountRmb) {
            this.leDrillAmountRmb = leDrillAmountRmb;
        }

        /**
         * Returns 0 when the count was never set.
         */
        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getContacts() {
            return contacts;
        }

        /**
         * The last value set wins, and null is accepted.
         */
        public void setContacts(String contacts) {
            this.contacts = contacts;
        }
    }

    private T t;
}
