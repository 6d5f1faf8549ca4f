/*
 * Holds one category level as a display name and a type number kept as text; compare typeNum with
 * equals.
 */
package com.solveto.lebuy.bean;

/**
 * One business category level.
 */
public class LevelBean {
    private String typeName;
    private String typeNum;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeNum() {
        return typeNum;
    }

    public void setTypeNum(String typeNum) {
        this.typeNum = typeNum;
    }
}
