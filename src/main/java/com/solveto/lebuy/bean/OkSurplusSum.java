/*
 * Holds a status code and a two-level nested object that ends in four per-level amounts, read by
 * walking getData().getSellDiamondUser(). Each level is null when its key is missing, so both
 * steps need a null check. The amounts are strings passed through unchanged.
 */
package com.solveto.lebuy.bean;

/**
 * The user's diamonds waiting to be sold, per price level.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class OkSurplusSum<T> {
    private String code;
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

    /**
     * The reply data.
     */
    public static class DataBean {
        /**
         * sellDiamondUser is the only content of data; null here means the reply carried no
         * per-user amounts.
         */
        private SellDiamondUserBean sellDiamondUser;

        public SellDiamondUserBean getSellDiamondUser() {
            return sellDiamondUser;
        }

        public void setSellDiamondUser(SellDiamondUserBean sellDiamondUser) {
            this.sellDiamondUser = sellDiamondUser;
        }

        /**
         * Amounts waiting at each level; only displayed.
         */
        public static class SellDiamondUserBean {
            /**
             * These four amounts parallel the sellDiamond* totals of OKSurplusSumBean, but they
             * sit one level deeper and under shorter names, so the two classes cannot share a
             * reader.
             */
            private String sellTen;
            private String sellThree;
            private String sellFour;
            private String sellFive;

            public String getSellTen() {
                return sellTen;
            }

            public void setSellTen(String sellTen) {
                this.sellTen = sellTen;
            }

            public String getSellThree() {
                return sellThree;
            }

            public void setSellThree(String sellThree) {
                this.sellThree = sellThree;
            }

            public String getSellFour() {
                return sellFour;
            }

            public void setSellFour(String sellFour) {
                this.sellFour = sellFour;
            }

            public String getSellFive() {
                return sellFive;
            }

            public void setSellFive(String sellFive) {
                this.sellFive = sellFive;
            }
        }
    }
}
