/*
 * Holds two int values, surplusSum and surplusSumNumber, each with its own accessor pair; both
 * start at 0 and no code relates them.
 */
package com.solveto.lebuy.bean;

public class DiamondBean2 {
    private int surplusSum;
    private int surplusSumNumber;

    public int getSurplusSumNumber() {
        return surplusSumNumber;
    }

    public void setSurplusSumNumber(int surplusSumNumber) {
        this.surplusSumNumber = surplusSumNumber;
    }

    public int getSurplusSum() {
        return surplusSum;
    }

    public void setSurplusSum(int surplusSum) {
        this.surplusSum = surplusSum;
    }
}
