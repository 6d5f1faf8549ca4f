/*
 * Holds only the name and picture URL of a shop; either one is null if the reply omits it.
 */
package com.solveto.lebuy.bean;

/**
 * Name and picture of the shop an order is commented for.
 */
public class LeagueShopInfoBean {
    private String busName;
    private String picUrl;

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
