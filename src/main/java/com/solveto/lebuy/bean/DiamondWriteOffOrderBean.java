/*
 * Holds one order to write off: code and id at the top, goodsNum units ordered, and a nested
 * rhDiamondOrder with per-unit diamondNum and coinNum plus the cancelNum already written off.
 */
package com.solveto.lebuy.bean;

/**
 * One diamond order to write off.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class DiamondWriteOffOrderBean<T> {
    private String code;
    private String id;
    /**
     * With goodsNum 3 and diamondNum 2.5, the whole order is 3 × 2.5 = 7.5; with cancelNum 1, two
     * units are left.
     */
    private int goodsNum;
    /**
     * Null when the reply has no nested order, in which case the per-unit amounts cannot be read.
     */
    private RhDiamondOrderBean rhDiamondOrder;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public RhDiamondOrderBean getRhDiamondOrder() {
        return rhDiamondOrder;
    }

    public void setRhDiamondOrder(RhDiamondOrderBean rhDiamondOrder) {
        this.rhDiamondOrder = rhDiamondOrder;
    }

    /**
     * Amounts per unit and what has been written off already.
     */
    public static class RhDiamondOrderBean {
        private int cancelNum;
        private double diamondNum;
        /**
         * A double like diamondNum; both read 0.0 when missing.
         */
        private double coinNum;

        public int getCancelNum() {
            return cancelNum;
        }

        public void setCancelNum(int cancelNum) {
            this.cancelNum = cancelNum;
        }

        public double getDiamondNum() {
            return diamondNum;
        }

        public void setDiamondNum(double diamondNum) {
            this.diamondNum = diamondNum;
        }

        public double getCoinNum() {
            return coinNum;
        }

        public void setCoinNum(double coinNum) {
            this.coinNum = coinNum;
        }
    }
}
