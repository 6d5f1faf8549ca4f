/*
 * Holds one page of settled store incomes. Each record pairs a closing balance with two nested
 * order objects, one for the paid order and one for the store's timestamp. A reader goes from
 * getRecords() into getRhGoodsOrder() or getRhMicromallOrder(), and either one can be null when
 * the reply omits it.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of settled store incomes.
 */
public class MineStIncomeRecordsBean {
    private int current;
    private int total;
    /**
     * Null rather than empty when the page has no records.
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
     * One income.
     */
    public static class RecordsBean {
        /**
         * A double that reads 0.0 when the reply omits it, so a missing balance looks like a zero
         * balance.
         */
        private double moneyBalanceEnd;
        /**
         * Null if the reply has no rhGoodsOrder object, so check it before calling getOrderNo.
         */
        private RhGoodsOrderBean rhGoodsOrder;
        private RhMicromallOrderBean rhMicromallOrder;

        public double getMoneyBalanceEnd() {
            return moneyBalanceEnd;
        }

        public void setMoneyBalanceEnd(double moneyBalanceEnd) {
            this.moneyBalanceEnd = moneyBalanceEnd;
        }

        public RhGoodsOrderBean getRhGoodsOrder() {
            return rhGoodsOrder;
        }

        public void setRhGoodsOrder(RhGoodsOrderBean rhGoodsOrder) {
            this.rhGoodsOrder = rhGoodsOrder;
        }

        public RhMicromallOrderBean getRhMicromallOrder() {
            return rhMicromallOrder;
        }

        public void setRhMicromallOrder(RhMicromallOrderBean rhMicromallOrder) {
            this.rhMicromallOrder = rhMicromallOrder;
        }

        /**
         * The order paid.
         */
        public static class RhGoodsOrderBean {
            private String orderNo;
            /**
             * orderNum and postage are both doubles, so summing them needs no parsing; each reads
             * 0.0 when absent.
             */
            private double orderNum;
            private double postage;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public double getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(double orderNum) {
                this.orderNum = orderNum;
            }

            public double getPostage() {
                return postage;
            }

            public void setPostage(double postage) {
                this.postage = postage;
            }
        }

        /**
         * The store side of the order; updateTime is "yyyy-MM-dd HH:mm:ss".
         */
        public static class RhMicromallOrderBean {
            /**
             * Since this fixed-width layout puts larger units first, compareTo on two of these
             * strings orders them by time.
             */
            private String updateTime;

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
