/*
 * Holds a status code, a payload of type T and one fee value, all behind plain accessors.
 */
package com.solveto.lebuy.bean;

/**
 * Reply holding the service fee for a top-up. data is parsed as a PayServiceBean itself, whose
 * TESCOCURRENCY_COST is the fee. The field keeps the upper-case name of its key.
 */
public class PayServiceBean<T> {
    private String code;
    private T data;
    private double TESCOCURRENCY_COST;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The getter's name starts with two capitals, so the JavaBeans property name stays
     * TESCOCURRENCY_COST instead of being lower-cased; renaming the getter changes the property.
     */
    public double getTESCOCURRENCY_COST() {
        return TESCOCURRENCY_COST;
    }

    public void setTESCOCURRENCY_COST(double TESCOCURRENCY_COST) {
        this.TESCOCURRENCY_COST = TESCOCURRENCY_COST;
    }
}
