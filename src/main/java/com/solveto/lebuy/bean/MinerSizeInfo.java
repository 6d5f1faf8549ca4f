/*
 * Pairs a size label with a selection flag; check starts false, so a new entry is unselected until
 * setCheck(true) is called.
 */
package com.solveto.lebuy.bean;

/**
 * One size choice on the machine purchase screen; built by the app, not parsed.
 */
public class MinerSizeInfo {
    private String size;
    private boolean check;

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
