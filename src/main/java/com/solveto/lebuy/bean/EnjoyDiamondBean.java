/*
 * Models a page of diamond purchase orders: current and total frame the page, and records holds
 * one RecordsBean per order. Each order has an id, time, payment state and type, the double
 * coinNum and three amount Strings. Only coinNum is numeric; compenNum, payNum and otherPayNum
 * arrive as text, so any sum involving them parses first.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of the user's diamond purchase orders.
 */
public class EnjoyDiamondBean {
    private int current;
    private int total;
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
     * One order. compenNum is a numeric string subtracted from coinNum; it may be null or empty.
     */
    public static class RecordsBean {
        private String id;
        private String createTime;
        /**
         * Compared as text with "0".equals(payState), which is false for the null left by a
         * missing key.
         */
        private String payState; // "0" unpaid
        private String payType;
        private double coinNum;
        /**
         * With coinNum 100.0 and compenNum "12.5", the net is 100.0 - 12.5 = 87.5.
         * Double.parseDouble throws on null and on an empty string, so those two cases must be
         * handled before parsing, with the net then equal to coinNum.
         */
        private String compenNum;
        private String payNum;
        private String otherPayNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public double getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(double coinNum) {
            this.coinNum = coinNum;
        }

        public String getCompenNum() {
            return compenNum;
        }

        public void setCompenNum(String compenNum) {
            this.compenNum = compenNum;
        }

        public String getPayNum() {
            return payNum;
        }

        public void setPayNum(String payNum) {
            this.payNum = payNum;
        }

        public String getOtherPayNum() {
            return otherPayNum;
        }

        public void setOtherPayNum(String otherPayNum) {
            this.otherPayNum = otherPayNum;
        }
    }
}
