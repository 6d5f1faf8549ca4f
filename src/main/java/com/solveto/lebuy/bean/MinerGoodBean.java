/*
 * Carries the order id from an order reply; orderId stays null if the reply has none.
 */
package com.solveto.lebuy.bean;

/**
 * Reply to placing a mining machine order.
 */
public class MinerGoodBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
