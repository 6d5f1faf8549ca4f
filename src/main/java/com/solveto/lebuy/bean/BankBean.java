/*
 * Plain holder pairing a bank's id with its name; nothing is checked or converted.
 */
package com.solveto.lebuy.bean;

/**
 * One bank that a card can belong to.
 */
public class BankBean {
    private String id;
    private String bankName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
