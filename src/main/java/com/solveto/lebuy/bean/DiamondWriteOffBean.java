/*
 * Models a page of diamond orders awaiting write-off: code, current and total frame the page, and
 * data holds one DataBean per order. Each order carries the buyer's userId, payFinishTime, the
 * quantity in goodsNum, the written-off count in cancelNum, the amount in orderNum, a
 * thousandState string and a nested goods object holding only its image. A reader walks getData,
 * then getRhDiamondGoods for the picture. Either may be null when its key is missing.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of diamond orders waiting for the seller to confirm payment (write-off).
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class DiamondWriteOffBean<T> {
    private String code;
    private int current;
    /**
     * An int; a missing key reads 0, the same as an empty page.
     */
    private int total;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order.
     */
    public static class DataBean {
        private String id;
        private String userId; // buyer
        private String payFinishTime;
        /**
         * With goodsNum 5 and cancelNum 2, two of the five units are written off and three remain;
         * a cancelNum equal to goodsNum leaves none.
         */
        private int goodsNum;
        private int cancelNum; // already written off
        /**
         * A double, so fractional amounts keep their fraction; a missing key reads 0.0.
         */
        private double orderNum;
        /**
         * Kept as a String; compare it with equals.
         */
        private String thousandState;
        /**
         * Null when the order has no nested goods object, so check it before reading the image.
         */
        private RhDiamondGoodsBean rhDiamondGoods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPayFinishTime() {
            return payFinishTime;
        }

        public void setPayFinishTime(String payFinishTime) {
            this.payFinishTime = payFinishTime;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public int getCancelNum() {
            return cancelNum;
        }

        public void setCancelNum(int cancelNum) {
            this.cancelNum = cancelNum;
        }

        public double getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(double orderNum) {
            this.orderNum = orderNum;
        }

        public String getThousandState() {
            return thousandState;
        }

        public void setThousandState(String thousandState) {
            this.thousandState = thousandState;
        }

        public RhDiamondGoodsBean getRhDiamondGoods() {
            return rhDiamondGoods;
        }

        public void setRhDiamondGoods(RhDiamondGoodsBean rhDiamondGoods) {
            this.rhDiamondGoods = rhDiamondGoods;
        }

        /**
         * The goods of the order.
         */
        public static class RhDiamondGoodsBean {
            private String diamondImg;

            public String getDiamondImg() {
                return diamondImg;
            }

            public void setDiamondImg(String diamondImg) {
                this.diamondImg = diamondImg;
            }
        }
    }
}
