/*
 * Holds one district row, with fields named in the snake_case of their source keys, including the
 * trailing underscore of id_.
 */
package com.solveto.lebuy.bean;

/**
 * 区县：与 assets/address.json 的字段同名
 */
public class EreaBean {
    private String area_name;
    private String area_code;
    /**
     * An int, so a missing id_ reads as 0, while parent_id is a String; comparing the two needs a
     * conversion, for example String.valueOf(12) gives "12".
     */
    private int id_;
    private String parent_id;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public int getId_() {
        return id_;
    }

    public void setId_(int id_) {
        this.id_ = id_;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
