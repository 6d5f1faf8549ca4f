/*
 * Holds one store application as the reply sent it; nothing is checked or converted.
 */
package com.solveto.lebuy.bean;

/**
 * One store application made by a maker.
 */
public class BusinessApplyBean {
    private String busName;
    private String busAddress;
    /**
     * Compare with equals on the full two-digit string, because "1" does not match "01".
     */
    private String busStatus; // "01" pending, "02" accepted, "03" refused
    /**
     * Kept as the server's text with no date parsing.
     */
    private String createTime;

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getBusAddress() {
        return busAddress;
    }

    public void setBusAddress(String busAddress) {
        this.busAddress = busAddress;
    }

    public String getBusStatus() {
        return busStatus;
    }

    public void setBusStatus(String busStatus) {
        this.busStatus = busStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
