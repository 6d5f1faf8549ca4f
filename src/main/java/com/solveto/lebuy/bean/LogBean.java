/*
 * Holds four String values, each read and written through one get/set pair that stores the value
 * as given.
 */
package com.solveto.lebuy.bean;

public class LogBean {
    private String Date;
    private String StatusDescription;
    private String Details;

    private String checkpoint_status;

    public String getDate() {
        return Date;
    }

    /**
     * Assigning without this. works because Java is case-sensitive, so the parameter date does not
     * hide the field Date.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getStatusDescription() {
        return StatusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        StatusDescription = statusDescription;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getCheckpoint_status() {
        return checkpoint_status;
    }

    public void setCheckpoint_status(String checkpoint_status) {
        this.checkpoint_status = checkpoint_status;
    }
}
