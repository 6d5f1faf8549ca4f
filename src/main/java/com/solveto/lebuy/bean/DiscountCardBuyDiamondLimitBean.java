/*
 * Holds one int, listNum, the card limit for a diamond purchase.
 */
package com.solveto.lebuy.bean;

/**
 * How many discount cards can be used for one diamond purchase.
 */
public class DiscountCardBuyDiamondLimitBean {
    /**
     * A missing key reads 0.
     */
    private int listNum;

    public int getListNum() {
        return listNum;
    }

    public void setListNum(int listNum) {
        this.listNum = listNum;
    }
}
