/*
 * Wraps a paged league-order reply in three levels: a code string, a DataBean page with counters,
 * and a list of RecordsBean orders. A caller reaches a single order through
 * getData().getRecords().get(i), and each step can be null if the reply omits that level. Status
 * and pay-type values are strings compared by content, and money values are doubles, apart from
 * servicePrice.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of league (offline shop) orders.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class LeagueOrderBean<T> {
    /**
     * Compare the reply code with equals, not ==, because two equal strings may still be different
     * objects.
     */
    private String code;
    /**
     * Stays null if the reply has no data, so check it before calling getRecords.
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
        private int current;
        private int total;
        /**
         * Stays null rather than empty when there are no records.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One order. payStatus is a numeric string; payType "5" means paid in diamonds.
         */
        public static class RecordsBean {
            private String id;
            private String busId;
            private String orderNo;
            private String orderRemark; // shop name
            /**
             * Because this fixed-width format puts larger units first, comparing two of these
             * strings with compareTo orders them by time.
             */
            private String orderTimingTime; // yyyy-MM-dd HH:mm:ss
            private String payNo;
            private String payDate;
            /**
             * Check for the diamond case with "5".equals(payType), which also returns false for
             * null.
             */
            private String payType;
            private String payTypeMc;
            /**
             * Parse it before comparing numbers, for example Integer.parseInt("2") gives 2; a null
             * or empty value throws.
             */
            private String payStatus;
            private String payStatesMc;
            /**
             * A double that reads 0.0 when the reply omits it.
             */
            private double orderNum;
            /**
             * Held as an int here, while the detail reply keeps servicePrice as a String on the
             * shop and as a double on the order, so code that compares them has to convert the
             * types first.
             */
            private int servicePrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBusId() {
                return busId;
            }

            public void setBusId(String busId) {
                this.busId = busId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderRemark() {
                return orderRemark;
            }

            public void setOrderRemark(String orderRemark) {
                this.orderRemark = orderRemark;
            }

            public String getOrderTimingTime() {
                return orderTimingTime;
            }

            public void setOrderTimingTime(String orderTimingTime) {
                this.orderTimingTime = orderTimingTime;
            }

            public String getPayNo() {
                return payNo;
            }

            public void setPayNo(String payNo) {
                this.payNo = payNo;
            }

            public String getPayDate() {
                return payDate;
            }

            public void setPayDate(String payDate) {
                this.payDate = payDate;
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

            public String getPayStatus() {
                return payStatus;
            }

            public void setPayStatus(String payStatus) {
                this.payStatus = payStatus;
            }

            public String getPayStatesMc() {
                return payStatesMc;
            }

            public void setPayStatesMc(String payStatesMc) {
                this.payStatesMc = payStatesMc;
            }

            public double getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(double orderNum) {
                this.orderNum = orderNum;
            }

            public int getServicePrice() {
                return servicePrice;
            }

            public void setServicePrice(int servicePrice) {
                this.servicePrice = servicePrice;
            }
        }
    }
}
