/*
 * Holds one fan row as plain fields with getters and setters.
 */
package com.solveto.lebuy.bean;

/**
 * One fan (recommended user).
 */
public class FansBean {
    private String userId;
    private String mobile;
    /**
     * An absent value reads as 0, which the rule in the trailing comment treats as a fan, so a
     * missing type looks the same as a real fan.
     */
    private int memberType; // 2 member, 3 maker, else fan
    /**
     * Kept as a String, so parse it before doing arithmetic: Integer.parseInt("7") gives 7. It
     * stays null if the reply omits it.
     */
    private String pwd; // shown as the first-level fan count
    private String wxHeadImage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getWxHeadImage() {
        return wxHeadImage;
    }

    public void setWxHeadImage(String wxHeadImage) {
        this.wxHeadImage = wxHeadImage;
    }
}
