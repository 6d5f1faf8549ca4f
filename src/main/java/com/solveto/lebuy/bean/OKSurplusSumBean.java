/*
 * Holds a status code, a message and a nested object of four per-discount sale totals, read
 * through plain getters with no checks.
 */
package com.solveto.lebuy.bean;

/**
 * Reply of the diamond sale totals (交易实况). It is its own envelope: code and message sit beside
 * data, and data is always a {@link DataBean}, whatever the type argument says; callers write
 * OKSurplusSumBean&lt;OKSurplusSumBean&gt; only to keep the parse call in the usual form.
 */
public class OKSurplusSumBean<T> {
    /**
     * code and message are the status pair; message is null when the reply sends none.
     */
    private String code;
    private String message;
    /**
     * data is null when the reply has no data key, so getData().getSellDiamondTen() needs a null
     * check first.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Diamonds on sale per discount type: ten is the full-price type "10", three, four and five
     * the 3, 4 and 5 折 types. Kept as text as they come.
     */
    public static class DataBean {
        /**
         * Each total is text, so adding them needs Double.parseDouble on each, which throws on
         * null or empty text. As strings, "12" + "3" concatenates to "123" instead of giving 15.
         */
        private String sellDiamondTen;
        private String sellDiamondThree;
        private String sellDiamondFour;
        private String sellDiamondFive;

        public String getSellDiamondTen() {
            return sellDiamondTen;
        }

        public void setSellDiamondTen(String sellDiamondTen) {
            this.sellDiamondTen = sellDiamondTen;
        }

        public String getSellDiamondThree() {
            return sellDiamondThree;
        }

        public void setSellDiamondThree(String sellDiamondThree) {
            this.sellDiamondThree = sellDiamondThree;
        }

        public String getSellDiamondFour() {
            return sellDiamondFour;
        }

        public void setSellDiamondFour(String sellDiamondFour) {
            this.sellDiamondFour = sellDiamondFour;
        }

        public String getSellDiamondFive() {
            return sellDiamondFive;
        }

        public void setSellDiamondFive(String sellDiamondFive) {
            this.sellDiamondFive = sellDiamondFive;
        }
    }
}
