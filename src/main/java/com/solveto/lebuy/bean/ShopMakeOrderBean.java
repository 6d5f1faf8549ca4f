/*
 * Holds a response used when placing a shop order: a code and message pair plus one nested
 * DataBean with a goods item's pictures, names, prices, postage, stock and per-user buy limit.
 * Setters store and getters return values unchanged, and getData stays null until setData is
 * called. None of the price fields are combined or checked against each other here, so any total
 * must be worked out by the caller.
 */
package com.solveto.lebuy.bean;

public class ShopMakeOrderBean<T> {


    /**
     * Status code kept as text and null until set, so callers compare it as a string.
     */
    private String code;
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
     * Static nested record, built and read without an outer instance.
     */
    public static class DataBean {

        private String id;
        private String goodsMainPic;
        private String goodsName;
        private String goodsSubheading;
        /**
         * leDrillAmount, leDrillAmountDiamond, leDrillAmountRmb and amountRmb are four independent
         * doubles, while goodsAmoPayment is a string; none is derived from another.
         */
        private double leDrillAmount;
        private String goodsAmoPayment;
        private double leDrillAmountDiamond;
        private double leDrillAmountRmb;
        private double amountRmb;
        /**
         * A double here, while MallOrderDetailsBean keeps postage as a string, so moving the value
         * between them needs a conversion.
         */
        private double goodsPostage;
        /**
         * goodsInventory and userCanBuyAFew are ints that read 0 when unset, so a limit of 0
         * cannot be told apart from a missing one.
         */
        private int goodsInventory;
        private int userCanBuyAFew;

        public double getLeDrillAmountDiamond() {
            return leDrillAmountDiamond;
        }

        public void setLeDrillAmountDiamond(double leDrillAmountDiamond) {
            this.leDrillAmountDiamond = leDrillAmountDiamond;
        }

        public int getUserCanBuyAFew() {
            return userCanBuyAFew;
        }

        public void setUserCanBuyAFew(int userCanBuyAFew) {
            this.userCanBuyAFew = userCanBuyAFew;
        }

        public double getAmountRmb() {
            return amountRmb;
        }

        public void setAmountRmb(double amountRmb) {
            this.amountRmb = amountRmb;
        }

        public String getGoodsMainPic() {
            return goodsMainPic;
        }

        public void setGoodsMainPic(String goodsMainPic) {
            this.goodsMainPic = goodsMainPic;
        }

        public String getGoodsAmoPayment() {
            return goodsAmoPayment;
        }

        public void setGoodsAmoPayment(String goodsAmoPayment) {
            this.goodsAmoPayment = goodsAmoPayment;
        }

        public double getLeDrillAmount() {
            return leDrillAmount;
        }

        public void setLeDrillAmount(double leDrillAmount) {
            this.leDrillAmount = leDrillAmount;
        }

        public String getGoodsSubheading() {
            return goodsSubheading;
        }

        public void setGoodsSubheading(String goodsSubheading) {
            this.goodsSubheading = goodsSubheading;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getGoodsPostage() {
            return goodsPostage;
        }

        public void setGoodsPostage(double goodsPostage) {
            this.goodsPostage = goodsPostage;
        }

        public double getLeDrillAmountRmb() {
            return leDrillAmountRmb;
        }

        public void setLeDrillAmountRmb(double leDrillAmountRmb) {
            this.leDrillAmountRmb = leDrillAmountRmb;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsInventory() {
            return goodsInventory;
        }

        public void setGoodsInventory(int goodsInventory) {
            this.goodsInventory = goodsInventory;
        }
    }
}
