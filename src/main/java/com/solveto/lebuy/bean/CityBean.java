/*
 * Holds one city's name, code, numeric id and parent id, together with the list of its districts,
 * as plain fields with getters and setters.
 */
package com.solveto.lebuy.bean;

import java.util.List;

public class CityBean  {
    private String area_name;
    private String area_code;
    /**
     * id_ is an int while parent_id is a String, so matching a child to its parent needs a
     * conversion between the two.
     */
    private int id_;
    private String parent_id;
    private List<EreaBean> districtList;

    public List<EreaBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<EreaBean> districtList) {
        this.districtList = districtList;
    }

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
