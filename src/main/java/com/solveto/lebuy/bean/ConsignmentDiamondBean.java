/*
 * Models a page of diamond balance changes. total is an int count, and records lists each change
 * with its remark, time, changeType code and changeNum amount.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of diamond balance changes (consignment and profit records).
 */
public class ConsignmentDiamondBean {
    private int total;
    private List<RecordsBean> records;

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
     * One change.
     */
    public static class RecordsBean {
        private String remark;
        private String createdTime;
        /**
         * Under the codes above, a record with changeType 21 and changeNum 5.0 is a deduction of
         * 5. Codes outside 11, 13, 21 and 23 match neither group, and a missing key reads 0.
         */
        private int changeType; // 11 and 13 add, 21 and 23 deduct
        /**
         * A double, so amounts like 0.5 keep their fraction.
         */
        private double changeNum;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public double getChangeNum() {
            return changeNum;
        }

        public void setChangeNum(double changeNum) {
            this.changeNum = changeNum;
        }
    }
}
