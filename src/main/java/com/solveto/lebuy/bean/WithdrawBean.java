/*
 * Holds one withdrawal record as read from a reply: three money amounts, the refusal remark and
 * two timestamps, all as strings. Nothing parses these values, so callers show the text as
 * received. Any arithmetic on these fields needs an explicit conversion first.
 */
package com.solveto.lebuy.bean;

/**
 * One withdrawal. Amounts are only displayed.
 */
public class WithdrawBean {
    /**
     * Strings rather than numbers, so an amount such as "12.50" keeps its trailing zero on screen
     * exactly as sent.
     */
    private String actualMoney;
    private String poundageMoney;
    private String realMoney;
    private String remark; // reason for a refusal
    private String createTime;
    private String applyTime;

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getPoundageMoney() {
        return poundageMoney;
    }

    public void setPoundageMoney(String poundageMoney) {
        this.poundageMoney = poundageMoney;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
