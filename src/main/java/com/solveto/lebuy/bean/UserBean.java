/*
 * Holds one user's profile and account figures as a mutable bean, where each getter returns its
 * field and each setter stores the value with no checks or conversion.
 */
package com.solveto.lebuy.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every String
 * field null and every int or double field zero until a setter fills it, and callers cannot tell a
 * zero balance from one never set.
 */
public class UserBean {
    private String privilege;
    /**
     * Kept as an int, so any integer value is accepted; its setter comes further down, after the
     * diamondNumber accessors.
     */
    private int isOpen;
    private double diamondNumber;//区块链能量
    /**
     * A String, unlike the int isOpen, so whatever text is set is returned unchanged.
     */
    private String is_partner;
    private double discount_diamond;//钻石折扣
    private String goStates;
    /**
     * This field, account_diamond, discount_diamond and account_point are doubles kept exactly as
     * given, and nothing in this class rounds them or rejects negative values.
     */
    private double account_money;//购物币总计
    private double account_diamond;//区块链钻石

    /**
     * id and id_ are two separate fields with their own accessors, and setting one leaves the
     * other untouched.
     */
    private String id;
    private int member_type;
    private String wx_head_image;
    private String mobile;
    /**
     * This date, together with share_updateTime, reg_time, reg_updateTime and sign_date, is kept
     * as a raw String, so no format is parsed or checked here.
     */
    private String member_expiration_date;
    private String share_updateTime;
    private String id_;
    /**
     * Stored as an int, not a boolean, and this class puts no limit on which values it may hold.
     */
    private int pay_pwd;//有无支付密码
    private String reg_time;
    /**
     * Kept as a String, so any numeric use needs parsing by the caller.
     */
    private String sign_num;
    private double account_point;
    private String real_name;
    private String reg_first_code;
    private String share_first_code;

    private String reg_updateTime;
    private String sign_date;
    private String id_card;

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public double getDiamondNumber() {
        return diamondNumber;
    }

    public void setDiamondNumber(double diamondNumber) {
        this.diamondNumber = diamondNumber;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getIs_partner() {
        return is_partner;
    }

    public void setIs_partner(String is_partner) {
        this.is_partner = is_partner;
    }

    public double getDiscount_diamond() {
        return discount_diamond;
    }

    public void setDiscount_diamond(double discount_diamond) {
        this.discount_diamond = discount_diamond;
    }

    public String getGoStates() {
        return goStates;
    }

    public void setGoStates(String goStates) {
        this.goStates = goStates;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public double getAccount_money() {
        return account_money;
    }

    public void setAccount_money(double account_money) {
        this.account_money = account_money;
    }

    public String getWx_head_image() {
        return wx_head_image;
    }

    public void setWx_head_image(String wx_head_image) {
        this.wx_head_image = wx_head_image;
    }

    public double getAccount_diamond() {
        return account_diamond;
    }

    public void setAccount_diamond(double account_diamond) {
        this.account_diamond = account_diamond;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getReg_updateTime() {
        return reg_updateTime;
    }

    public void setReg_updateTime(String reg_updateTime) {
        this.reg_updateTime = reg_updateTime;
    }

    public String getReg_first_code() {
        return reg_first_code;
    }

    public void setReg_first_code(String reg_first_code) {
        this.reg_first_code = reg_first_code;
    }

    public String getSign_date() {
        return sign_date;
    }

    public void setSign_date(String sign_date) {
        this.sign_date = sign_date;
    }

    public double getAccount_point() {
        return account_point;
    }

    public void setAccount_point(double account_point) {
        this.account_point = account_point;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMember_expiration_date() {
        return member_expiration_date;
    }

    public void setMember_expiration_date(String member_expiration_date) {
        this.member_expiration_date = member_expiration_date;
    }

    public String getShare_updateTime() {
        return share_updateTime;
    }

    public void setShare_updateTime(String share_updateTime) {
        this.share_updateTime = share_updateTime;
    }

    public int getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(int pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public String getReg_time() {
        return reg_time;
    }

    public void setReg_time(String reg_time) {
        this.reg_time = reg_time;
    }

    public String getSign_num() {
        return sign_num;
    }

    public void setSign_num(String sign_num) {
        this.sign_num = sign_num;
    }

    public String getShare_first_code() {
        return share_first_code;
    }

    public void setShare_first_code(String share_first_code) {
        this.share_first_code = share_first_code;
    }
}
