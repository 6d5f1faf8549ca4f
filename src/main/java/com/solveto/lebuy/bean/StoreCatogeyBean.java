/*
 * Pairs a category id and name with a local selected flag.
 */
package com.solveto.lebuy.bean;

/**
 * One shop category a shop application can choose. checked is screen state.
 */
public class StoreCatogeyBean {
    private String id;
    private String typeName;
    /**
     * checked starts false, so every new item begins unselected until setChecked(true) is called.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
