/*
 * Holds one parsed reply of diamond sales: the envelope's code beside data, whose records list
 * carries one RecordsBean per sale. A JSON mapper fills the nested classes through their setters,
 * and the screens read them back through the getters. Nothing here checks or converts a value, so
 * a field the reply leaves out keeps its Java default: null for the strings and the list, 0.0 for
 * number.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of diamond sales.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class TransactionRecordsBean<T> {
    /**
     * Kept as text, so callers compare the status as a string.
     */
    private String code;
    /**
     * Stays null when the reply carries no data object, so getData().getRecords() needs a null
     * check first.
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
     * The page.
     */
    public static class DataBean {
        /**
         * Null until setRecords runs, so a reply without records gives callers null rather than an
         * empty list.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One sale. ctime and updateTime are "yyyy-MM-dd HH:mm:ss".
         */
        public static class RecordsBean {
            private String mobile;
            private String phone;
            /**
             * A primitive double, so a sale whose reply lacks number reads as 0.0 and cannot be
             * told apart from a real zero.
             */
            private double number;
            private String ctime;
            private String updateTime;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public double getNumber() {
                return number;
            }

            public void setNumber(double number) {
                this.number = number;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
