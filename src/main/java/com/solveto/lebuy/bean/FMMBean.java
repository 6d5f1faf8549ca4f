/*
 * Carries eight String values, each stored and returned unchanged through its own get/set pair.
 * Nothing parses them or checks how they relate, so a caller needing arithmetic must convert them
 * itself, and a field never set reads null.
 */
package com.solveto.lebuy.bean;

public class FMMBean {
    private String diamondSum;
    private String diamondValidNum;
    private String fansNum;
    private String makerNum;
    private String mineNum;
    private String secondLevel;
    private String stair;
    /**
     * Kept independent of stair, secondLevel and the other values; setting those does not update
     * total.
     */
    private String total;

    public String getDiamondSum() {
        return diamondSum;
    }

    public void setDiamondSum(String diamondSum) {
        this.diamondSum = diamondSum;
    }

    public String getDiamondValidNum() {
        return diamondValidNum;
    }

    public void setDiamondValidNum(String diamondValidNum) {
        this.diamondValidNum = diamondValidNum;
    }

    public String getMineNum() {
        return mineNum;
    }

    public void setMineNum(String mineNum) {
        this.mineNum = mineNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getMakerNum() {
        return makerNum;
    }

    public void setMakerNum(String makerNum) {
        this.makerNum = makerNum;
    }

    public String getStair() {
        return stair;
    }

    public void setStair(String stair) {
        this.stair = stair;
    }

    public String getSecondLevel() {
        return secondLevel;
    }

    public void setSecondLevel(String secondLevel) {
        this.secondLevel = secondLevel;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
