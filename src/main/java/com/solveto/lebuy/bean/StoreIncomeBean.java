/*
 * Holds a status code and a nested object with three income totals as strings, read through plain
 * getters.
 */
package com.solveto.lebuy.bean;

/**
 * The store's income totals.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class StoreIncomeBean<T> {
    private String code;
    /**
     * data is null when the reply has no data key, so getData().getAllAccount() needs a null check
     * first.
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

    /**
     * Totals, only displayed: all, settled (ture) and waiting (false).
     */
    public static class DataBean {
        /**
         * The totals are text, and nothing here checks that the total equals settled plus waiting.
         * Adding them as strings concatenates, so "10" + "5" gives "105".
         */
        private String allAccount;
        private String tureAccount;
        private String falseAccount;

        public String getAllAccount() {
            return allAccount;
        }

        public void setAllAccount(String allAccount) {
            this.allAccount = allAccount;
        }

        public String getTureAccount() {
            return tureAccount;
        }

        public void setTureAccount(String tureAccount) {
            this.tureAccount = tureAccount;
        }

        public String getFalseAccount() {
            return falseAccount;
        }

        public void setFalseAccount(String falseAccount) {
            this.falseAccount = falseAccount;
        }
    }
}
