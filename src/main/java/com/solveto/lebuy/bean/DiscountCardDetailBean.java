/*
 * Wraps one discount card's detail: a String code beside coupon, which holds the background
 * picture, remark rules, number, status and type. A reader calls getCoupon first; it is null when
 * the reply has no coupon key.
 */
package com.solveto.lebuy.bean;

/**
 * One discount card in detail.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class DiscountCardDetailBean<T> {
    private String code;
    private CouponBean coupon;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * The card. remark holds several rules joined by '^'. status as in DiscountCardBean.
     */
    public static class CouponBean {
        private String backPic;
        /**
         * String.split takes a regular expression, and a bare ^ is an anchor, so split("^")
         * returns the whole text; split("\\^") turns "a^b" into two rules.
         */
        private String remark;
        private String couponNum;
        /**
         * Same codes as the card list; compare with equals.
         */
        private String status;
        private String couponType;

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCouponNum() {
            return couponNum;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }
    }
}
