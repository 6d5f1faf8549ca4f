/*
 * Holds one diamond handout as three Strings: userPhone, number and receiveTime.
 */
package com.solveto.lebuy.bean;

/**
 * One diamond handout record.
 */
public class DiamondItemBean {
    private String userPhone;
    /**
     * A String, so any arithmetic on it needs parsing first.
     */
    private String number;
    private String receiveTime;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }
}
