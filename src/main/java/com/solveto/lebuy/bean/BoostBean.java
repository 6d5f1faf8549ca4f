/*
 * Models a response about help requests on a goods item in three layers. The top level has a code
 * and a message. A data section holds the requester's identity, help state and counts, and inside
 * it a goods section holds names, pictures, prices and share text. The outer class also carries a
 * single value of the type parameter T, kept apart from the data section. Both nested classes are
 * static, so each can be created and filled without an outer instance, and every member is a field
 * with a plain getter and setter.
 */
package com.solveto.lebuy.bean;

/**
 * T is used only by the t field and does not affect the type of data, which is fixed to DataBean.
 * After erasure, nothing at run time records what T was.
 */
public class BoostBean<T> {
    private T t;
    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
    /**
     * code is a String, so a status check must compare text, not numbers. message and code are
     * both null until set.
     */
    private String message;
    private String code;

    /**
     * data is null until setData is called, so readers must check it before calling getGoodsMess
     * or any other DataBean getter.
     */
    private DataBean data;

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

    public static class DataBean {

        private GoodsMessBean goodsMess;
        private String helpImg;
        private String openId;
        /**
         * isHelp is held as a String rather than a boolean, so its value must be compared as text.
         */
        private String isHelp;
        private String accessToken;
        /**
         * Counts and totals are strings, so they must be parsed before being added or compared
         * numerically.
         */
        private String buyCount;//	向我help的人的总数total
        private String myMcount;//我的help总价

        public String getMyMcount() {
            return myMcount;
        }

        public void setMyMcount(String myMcount) {
            this.myMcount = myMcount;
        }

        public String getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(String buyCount) {
            this.buyCount = buyCount;
        }

        public GoodsMessBean getGoodsMess() {
            return goodsMess;
        }

        public void setGoodsMess(GoodsMessBean goodsMess) {
            this.goodsMess = goodsMess;
        }

        public String getHelpImg() {
            return helpImg;
        }

        public void setHelpImg(String helpImg) {
            this.helpImg = helpImg;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getIsHelp() {
            return isHelp;
        }

        public void setIsHelp(String isHelp) {
            this.isHelp = isHelp;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        /**
         * GoodsMessBean is nested statically inside DataBean, so its full name is
         * BoostBean.DataBean.GoodsMessBean. Its prices are strings, kept exactly as provided.
         */
        public static class GoodsMessBean {

            private String amountRmb;
            private String goodsPropertyImg;
            private String goodsPic;
            private String goodsAmoPayment;
            private String goodsSubheading;
            /**
             * leDrillAmount is the only numeric field in this class and defaults to 0. The related
             * RMB and diamond amounts are strings that stay null until set.
             */
            private int leDrillAmount;
            private String goodsName;
            private String leDrillAmountRmb;
            private String leDrillAmountDiamond;
            /**
             * The share title, content and picture are free strings with no length or format
             * check.
             */
            private String helpShareTitle;
            private String helpShareContent;
            private String sharePic;

            public String getLeDrillAmountDiamond() {
                return leDrillAmountDiamond;
            }

            public void setLeDrillAmountDiamond(String leDrillAmountDiamond) {
                this.leDrillAmountDiamond = leDrillAmountDiamond;
            }

            public String getAmountRmb() {
                return amountRmb;
            }

            public void setAmountRmb(String amountRmb) {
                this.amountRmb = amountRmb;
            }

            public String getGoodsPropertyImg() {
                return goodsPropertyImg;
            }

            public void setGoodsPropertyImg(String goodsPropertyImg) {
                this.goodsPropertyImg = goodsPropertyImg;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public String getGoodsAmoPayment() {
                return goodsAmoPayment;
            }

            public void setGoodsAmoPayment(String goodsAmoPayment) {
                this.goodsAmoPayment = goodsAmoPayment;
            }

            public String getGoodsSubheading() {
                return goodsSubheading;
            }

            public void setGoodsSubheading(String goodsSubheading) {
                this.goodsSubheading = goodsSubheading;
            }

            public int getLeDrillAmount() {
                return leDrillAmount;
            }

            public void setLeDrillAmount(int leDrillAmount) {
                this.leDrillAmount = leDrillAmount;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getLeDrillAmountRmb() {
                return leDrillAmountRmb;
            }

            public void setLeDrillAmountRmb(String leDrillAmountRmb) {
                this.leDrillAmountRmb = leDrillAmountRmb;
            }

            public String getHelpShareTitle() {
                return helpShareTitle;
            }

            public void setHelpShareTitle(String helpShareTitle) {
                this.helpShareTitle = helpShareTitle;
            }

            public String getHelpShareContent() {
                return helpShareContent;
            }

            public void setHelpShareContent(String helpShareContent) {
                this.helpShareContent = helpShareContent;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }
        }
    }
}
