/*
 * Describes a shop as one flat set of fields shared by two kinds of seller, so a record may leave
 * the bus* group or the go* group null. Everything is read through plain getters with no
 * conversion. distance is the only numeric field; the rest are strings, including the business
 * hours, which use a fixed HH:mm:ss text form.
 */
package com.solveto.lebuy.bean;

/**
 * 商家。League merchants use the bus* fields, picUrl and distance; mall shops use the go* fields.
 * province and city are region ids kept as text, and servicePrice and commentResult are numbers
 * kept as text, so callers convert them before any maths.
 */
public class ShopBean {
    private String id;
    private String busName;//商家名称
    private String busAddress;//地址
    private String busTel;//电话
    private String busMain;//主营
    /**
     * busDetail holds HTML, so it has to be rendered as HTML for its markup not to show as literal
     * text.
     */
    private String busDetail;//详情(html)
    /**
     * Zero-padded HH:mm:ss text sorts in time order, so String.compareTo works: "09:30:00" is less
     * than "18:00:00". When the start is later than the end, e.g. "22:00:00" to "02:00:00", the
     * hours cross midnight and a plain start <= now <= end test fails.
     */
    private String busTimeStart;//营业开始 HH:mm:ss
    private String busTimeEnd;//营业结束 HH:mm:ss
    private String picUrl;//商家图片
    /**
     * distance is in metres; integer division 1500 / 1000 gives 1, so divide by 1000.0 to show 1.5
     * km.
     */
    private int distance;//距离(米)
    /**
     * servicePrice and commentResult need Double.parseDouble before any maths; it throws
     * NumberFormatException on "" and NullPointerException on null.
     */
    private String servicePrice;//返点
    private String commentResult;//评分
    /**
     * province and city hold ids as text, so compare them with equals, not ==.
     */
    private String province;
    private String city;
    private String goName;//店铺名称
    private String goLogo;//店铺logo
    private String goPic;//店铺背景
    private String goDesc;//店铺简介
    private String goTel;//店铺电话
    /**
     * shareTitle and shareContent are plain text for sharing and are null when not sent.
     */
    private String shareTitle;//分享标题
    private String shareContent;//分享内容

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getBusAddress() {
        return busAddress;
    }

    public void setBusAddress(String busAddress) {
        this.busAddress = busAddress;
    }

    public String getBusTel() {
        return busTel;
    }

    public void setBusTel(String busTel) {
        this.busTel = busTel;
    }

    public String getBusMain() {
        return busMain;
    }

    public void setBusMain(String busMain) {
        this.busMain = busMain;
    }

    public String getBusDetail() {
        return busDetail;
    }

    public void setBusDetail(String busDetail) {
        this.busDetail = busDetail;
    }

    public String getBusTimeStart() {
        return busTimeStart;
    }

    public void setBusTimeStart(String busTimeStart) {
        this.busTimeStart = busTimeStart;
    }

    public String getBusTimeEnd() {
        return busTimeEnd;
    }

    public void setBusTimeEnd(String busTimeEnd) {
        this.busTimeEnd = busTimeEnd;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getCommentResult() {
        return commentResult;
    }

    public void setCommentResult(String commentResult) {
        this.commentResult = commentResult;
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

    public String getGoName() {
        return goName;
    }

    public void setGoName(String goName) {
        this.goName = goName;
    }

    public String getGoLogo() {
        return goLogo;
    }

    public void setGoLogo(String goLogo) {
        this.goLogo = goLogo;
    }

    public String getGoPic() {
        return goPic;
    }

    public void setGoPic(String goPic) {
        this.goPic = goPic;
    }

    public String getGoDesc() {
        return goDesc;
    }

    public void setGoDesc(String goDesc) {
        this.goDesc = goDesc;
    }

    public String getGoTel() {
        return goTel;
    }

    public void setGoTel(String goTel) {
        this.goTel = goTel;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
