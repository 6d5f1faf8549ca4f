/*
 * Plain holder for one delivery address; it stores what the reply carries and converts nothing.
 */
package com.solveto.lebuy.bean;

/**
 * One delivery address. province, city and area hold region ids as strings; callers turn
 * them into ints with Integer.valueOf, so they must be numeric.
 */
public class AddressBean {
    private String id;
    private String recipientName;
    /**
     * Stored as text, so the number keeps its formatting and leading digits exactly as sent.
     */
    private String phone;
    /**
     * Example: "110000" converts to 110000. A null, empty or non-digit value makes Integer.valueOf
     * throw NumberFormatException.
     */
    private String province;
    private String city;
    private String area;
    private String detailAddress;
    /**
     * Compare with "1".equals(isDefault), because it is a String and may be null.
     */
    private String isDefault; // "1" marks the default address
    /**
     * Kept as a String, so leading zeros survive.
     */
    private String zipCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
