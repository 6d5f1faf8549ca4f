/*
 * Holds one double cost value, 0.0 until set, with a plain getter and setter.
 */
package com.solveto.lebuy.bean;

/**
 * 乐耗的Bean
 */
public class CostBean {

    private double TESCOCURRENCY_COST;

    public double getTESCOCURRENCY_COST() {
        return TESCOCURRENCY_COST;
    }

    public void setTESCOCURRENCY_COST(double TESCOCURRENCY_COST) {
        this.TESCOCURRENCY_COST = TESCOCURRENCY_COST;
    }
}
