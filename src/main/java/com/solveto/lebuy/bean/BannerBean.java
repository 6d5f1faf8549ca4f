/*
 * Pure holder with no logic. Readers must pick the picture field that matches the endpoint the
 * banner came from, because the other fields stay null.
 */
package com.solveto.lebuy.bean;

/**
 * 轮播图。Different banner endpoints fill different picture fields: the home, league and shop
 * banners use picUrl with linkUrl, goods banners use bannerPic, shop and enjoy-goods banners use
 * bannerUrl. Fields a reply does not carry stay null.
 */
public class BannerBean {
    private String id;
    private String title;
    private String picUrl;//图片地址
    private String linkUrl;//跳转链接，前三位为类型：01^商家 02^活动 03^商品 04^矿机 99^网页
    private String bannerPic;//商品轮播图片
    private String bannerUrl;//商家/乐享商品轮播图片
    /**
     * A String code; compare with equals.
     */
    private String bannerType;//轮播位置
    /**
     * An int, so a missing sort reads as 0 and such banners sort together with any real 0.
     */
    private int sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
