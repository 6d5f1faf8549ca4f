package com.solveto.lebuy.bean;

/**
 * A province with its cities and districts, read from the same region data as ProviceBean
 * (area_name, id_, districtList). It adds nothing to ProviceBean; it exists because the address
 * screens use this name.
 */
public class AreaBean extends ProviceBean {
}
