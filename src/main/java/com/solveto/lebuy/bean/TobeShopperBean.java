/*
 * A plain data holder for one mall shop application: applicant and shop names, the chosen
 * categories as ids and as names, a card number, three photo references and a payment flag. Every
 * field is a String that is read and written only through its paired getter and setter, with no
 * checks or conversions, so null or any other value passes through unchanged.
 * TobeShopperActivity2Test fills it by parsing a backend reply as OkGoBean<List<TobeShopperBean>>
 * and reads the three photo fields.
 */
package com.solveto.lebuy.bean;

/**
 * The user's mall shop application. The getter getGoAroundMC comes from the field goAroundMC.
 */
public class TobeShopperBean {
    private String id;
    private String realName;
    private String goName;
    private String goAround; // category ids, joined by commas
    /**
     * Set separately from goAround; nothing here keeps the count or order of names in step with
     * the ids.
     */
    private String goAroundMC; // category names
    private String cardNo;
    /**
     * One of three photo slots; in the returned-application test each must end up holding an
     * uploaded image URL.
     */
    private String goPic1;
    private String goPic2;
    private String goPic3;
    /**
     * Kept as text, so checks must compare strings such as "1".equals(isPay) rather than use a
     * boolean.
     */
    private String isPay; // "0" not paid, "1" paid

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGoName() {
        return goName;
    }

    public void setGoName(String goName) {
        this.goName = goName;
    }

    public String getGoAround() {
        return goAround;
    }

    public void setGoAround(String goAround) {
        this.goAround = goAround;
    }

    public String getGoAroundMC() {
        return goAroundMC;
    }

    public void setGoAroundMC(String goAroundMC) {
        this.goAroundMC = goAroundMC;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getGoPic1() {
        return goPic1;
    }

    public void setGoPic1(String goPic1) {
        this.goPic1 = goPic1;
    }

    public String getGoPic2() {
        return goPic2;
    }

    public void setGoPic2(String goPic2) {
        this.goPic2 = goPic2;
    }

    public String getGoPic3() {
        return goPic3;
    }

    public void setGoPic3(String goPic3) {
        this.goPic3 = goPic3;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }
}
