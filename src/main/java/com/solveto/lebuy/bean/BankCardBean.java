/*
 * Holds one of the user's bank cards as the reply sent it, plus the picker's selection flag;
 * nothing is validated.
 */
package com.solveto.lebuy.bean;

/**
 * One bank card of the user. checked is screen state for the card picker.
 */
public class BankCardBean {
    private String id;
    private String bankId;
    private String bankName;
    private String bankBranchName;
    /**
     * Kept as a String, so leading zeros and long digit runs stay exact where a numeric type would
     * drop or overflow them.
     */
    private String cardCode;
    private String imgUrl;
    /**
     * A String; compare as "1".equals(isDefault), since it may be null.
     */
    private String isDefault; // "1" marks the default card
    private String mobile;
    private String name;
    /**
     * False by default, so every card starts unselected after parsing.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The bean does not clear other cards' flags, so keeping only one card checked at a time is up
     * to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
