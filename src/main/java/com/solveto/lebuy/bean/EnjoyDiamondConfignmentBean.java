/*
 * Holds one page of diamond consignment records decoded from a reply. The outer object carries the
 * page counters, and the nested RecordsBean list has one entry per consignment. Every field is a
 * plain value with a getter and setter, so any rule about what the values mean lives in the code
 * that fills or reads them.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of the user's diamond consignment (sell) orders.
 */
public class EnjoyDiamondConfignmentBean {
    /**
     * An int that the reply leaves out stays 0, so a page number of 0 cannot be told apart from a
     * missing key.
     */
    private int current;
    private int total;
    /**
     * Stays null rather than empty when the reply has no records key, so check for null before
     * iterating.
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
     * One consignment.
     */
    public static class RecordsBean {
        private String id;
        private String createTime;
        /**
         * Kept as text, like surplus, so parse it before doing arithmetic; Integer.parseInt throws
         * on null or an empty string.
         */
        private String number;
        private String surplus; // not yet sold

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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }
    }
}
