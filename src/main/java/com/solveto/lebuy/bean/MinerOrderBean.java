/*
 * Holds a skip flag, a business id and an order state for one order.
 */
package com.solveto.lebuy.bean;

public class MinerOrderBean {


    private boolean isSkip;
    private String busId;
    private String orderState;

    /**
     * Named isIsSkip because the field itself starts with is; it reads false until setIsSkip runs.
     */
    public boolean isIsSkip() {
        return isSkip;
    }

    public void setIsSkip(boolean isSkip) {
        this.isSkip = isSkip;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }
}
