/*
 * Models a page of discount cards: code, count and current frame the page, and data holds one
 * DataBean per card with its id, status, name, number, type, background picture and validity
 * times. Status is a String code, so selecting cards by state means comparing text with equals
 * rather than numbers.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of the user's discount cards (coupons).
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class DiscountCardBean<T> {
    private String code;
    /**
     * An int that reads 0 when missing; it is a separate value from data.size().
     */
    private int count;
    private int current;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One card. status: "0" disabled, "1" usable, "2" used, "3" expired.
     */
    public static class DataBean {
        private String id;
        /**
         * Compared as text, so "1" and "01" differ. A null from a missing key matches none of the
         * four codes, and "1".equals(status) returns false for it rather than throwing.
         */
        private String status;
        private String couponName;
        private String couponNum;
        private String couponType; // passed on as the "discount" extra
        private String backPic;
        /**
         * Start and end times are plain Strings. Ordering them needs parsing, since text order
         * matches time order only for a fixed zero-padded format.
         */
        private String startTime;
        private String endTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
