/*
 * Holds one page of store applications, each with a name, address, status, region ids, creation
 * time and remark. The page counters are ints that read 0 when absent, and the records list is
 * null when the reply has none. Status and region values are strings, so callers compare them with
 * equals or parse them.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of store applications made by a miner owner.
 */
public class MinerApplyBusinessBean {
    private int current;
    private int total;
    /**
     * Null rather than empty when there are no applications.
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
     * One application. province, city and area are numeric region ids as strings.
     */
    public static class RecordsBean {
        private String busapplyName;
        private String busapplyAddress;
        /**
         * Test it as "-1".equals(busapplyStatus); Integer.parseInt("-1") also gives -1, but it
         * throws on null.
         */
        private String busapplyStatus; // "-1" refused
        /**
         * province, city and area are numeric text, so Integer.parseInt("110000") gives 110000,
         * and a null or empty value throws.
         */
        private String province;
        private String city;
        private String area;
        /**
         * Kept as text and left null if the reply omits it.
         */
        private String createTime;
        /**
         * Read it only when the status is "-1"; otherwise it may be null.
         */
        private String remark; // reason for a refusal

        public String getBusapplyName() {
            return busapplyName;
        }

        public void setBusapplyName(String busapplyName) {
            this.busapplyName = busapplyName;
        }

        public String getBusapplyAddress() {
            return busapplyAddress;
        }

        public void setBusapplyAddress(String busapplyAddress) {
            this.busapplyAddress = busapplyAddress;
        }

        public String getBusapplyStatus() {
            return busapplyStatus;
        }

        public void setBusapplyStatus(String busapplyStatus) {
            this.busapplyStatus = busapplyStatus;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
