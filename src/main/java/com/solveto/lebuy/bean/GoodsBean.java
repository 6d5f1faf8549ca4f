/*
 * Holds one item's listing data as a mutable bean: names, text, pictures, share data, sort keys,
 * stock, several prices, purchase limits and payment amounts. Each field has a single get/set pair
 * that stores or returns the value unchanged, and no method computes, parses or validates
 * anything. Most values, prices and counts included, are Strings. The diamond and RMB amounts are
 * doubles and the limit and allowance values are ints, so an unset String reads null and an unset
 * number reads 0.
 */
package com.solveto.lebuy.bean;

public class GoodsBean {
    private String aptitude;
    private String buyPower;



    private String createBy;
    private String createTime;
    /**
     * goId and id are two separate identifiers; getGoId and getId each read only their own field.
     */
    private String goId;

    private String goodsAll;
    private String goodsAmoPayment;
    private String goodsBanner;
    /**
     * goodsDetails and goodsDetial are distinct fields with their own accessors, as are
     * goodsSubhead and goodsSubheading, and goodsState and goodsStates. A value written to one of
     * a pair is not visible through the other.
     */
    private String goodsDetails;
    private String goodsDetial;
    /**
     * goodsInventory and inventory are separate Strings, and so are goodsPostage and postage;
     * nothing keeps either pair in step.
     */
    private String goodsInventory;
    /**
     * goodsJdPrice, goodsOriginalPrice, goodsPrice and goodsPriceNow hold text, not numbers.
     * Comparing or adding them needs an explicit parse, which throws on null or non-numeric text.
     */
    private String goodsJdPrice;
    private String goodsMainPic;
    private String goodsName;
    private String goodsOriginalPrice;
    private String goodsPicture;
    private String goodsPostage;
    private String goodsPrice;
    private String goodsPriceNow;
    private String goodsPromise;
    private String goodsSales;
    private String goodsService;
    private String goodsSort;
    private String goodsState;
    private String goodsStates;
    private String goodsSubhead;
    private String goodsSubheading;
    /**
     * goodsType, goodsType1 and goodsType2 are three unrelated fields, as are sortOne, sortTwo and
     * sortThree; goodsSort is a further sort value of its own.
     */
    private String goodsType;
    private String goodsType1;
    private String goodsType2;
    private String id;
    private String inventory;
    /**
     * isDel and isShow are String flags, so a content check on them needs equals rather than ==,
     * and null matches no flag text.
     */
    private String isDel;
    private String isShow;
    private String moneyGold;
    /**
     * moneyRmb is a String kept separate from the double amounts leDrillAmountRmb and amountRmb
     * declared below; none is derived from another here.
     */
    private String moneyRmb;
    private String moneyType;
    private String persion;
    private String postage;
    /**
     * purchaseAstrict and userCanBuyAFew are Strings, while isLimitation, limitationNum and
     * allowNum are ints. The class links none of them, so each reads back only what its own setter
     * stored.
     */
    private String purchaseAstrict;
    private String sale;
    /**
     * The five share fields are independent Strings; any of them may be null while the others are
     * set.
     */
    private String shareConnect;
    private String shareContent;
    private String shareLogo;
    private String sharePic;
    private String shareTitle;
    private String sortOne;
    private String sortThree;
    private String sortTwo;
    private String updateBy;
    private String updateTime;

    private String userCanBuyAFew;
    //乐钻个数
    private double leDrillAmount;
    //购买该商品所用的乐钻
    private double leDrillAmountDiamond;
    //购买该商品所用的人民币
    private double leDrillAmountRmb;
    //是否限购
    private int isLimitation;
    //限购数量
    private int limitationNum;
    //    用户需要支付的人民币
    private double amountRmb;
    /**
     * Starts at 0, so an item whose allowance was never set reads the same as one explicitly set
     * to 0.
     */
    private int allowNum;
    /**
     * A text status kept apart from isLimitation and allowNum; nothing here derives it from them.
     */
    private String buyStatus;



    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public int getAllowNum() {
        return allowNum;
    }

    public void setAllowNum(int allowNum) {
        this.allowNum = allowNum;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }



    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public int getLimitationNum() {
        return limitationNum;
    }

    public void setLimitationNum(int limitationNum) {
        this.limitationNum = limitationNum;
    }

    /**
     * Returns the raw int. Because the return type is int, not boolean, JavaBeans introspection
     * reads this as a property named isLimitation.
     */
    public int getIsLimitation() {
        return isLimitation;
    }

    public void setIsLimitation(int isLimitation) {
        this.isLimitation = isLimitation;
    }

    public String getGoodsAmoPayment() {
        return goodsAmoPayment;
    }

    public void setGoodsAmoPayment(String goodsAmoPayment) {
        this.goodsAmoPayment = goodsAmoPayment;
    }

    /**
     * Returns the stored double without rounding. For example, a value set from 0.1 * 3 reads back
     * as 0.30000000000000004, so display code has to format it.
     */
    public double getAmountRmb() {
        return amountRmb;
    }

    public void setAmountRmb(double amountRmb) {
        this.amountRmb = amountRmb;
    }

    public double getLeDrillAmount() {
        return leDrillAmount;
    }

    public void setLeDrillAmount(double leDrillAmount) {
        this.leDrillAmount = leDrillAmount;
    }

    /**
     * leDrillAmount and leDrillAmountDiamond are set separately, and the class never compares
     * them.
     */
    public double getLeDrillAmountDiamond() {
        return leDrillAmountDiamond;
    }

    public void setLeDrillAmountDiamond(double leDrillAmountDiamond) {
        this.leDrillAmountDiamond = leDrillAmountDiamond;
    }

    public double getLeDrillAmountRmb() {
        return leDrillAmountRmb;
    }

    public void setLeDrillAmountRmb(double leDrillAmountRmb) {
        this.leDrillAmountRmb = leDrillAmountRmb;
    }

    public String getGoodsSubheading() {
        return goodsSubheading;
    }

    public void setGoodsSubheading(String goodsSubheading) {
        this.goodsSubheading = goodsSubheading;
    }

    /**
     * Returns text, so comparing it with limitationNum or allowNum needs a parse first;
     * Integer.parseInt throws NumberFormatException on null or non-numeric text.
     */
    public String getUserCanBuyAFew() {
        return userCanBuyAFew;
    }

    public void setUserCanBuyAFew(String userCanBuyAFew) {
        this.userCanBuyAFew = userCanBuyAFew;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    public void setGoodsOriginalPrice(String goodsOriginalPrice) {
        this.goodsOriginalPrice = goodsOriginalPrice;
    }

    public String getPurchaseAstrict() {
        return purchaseAstrict;
    }

    public void setPurchaseAstrict(String purchaseAstrict) {
        this.purchaseAstrict = purchaseAstrict;
    }

    public String getGoodsJdPrice() {
        return goodsJdPrice;
    }

    public void setGoodsJdPrice(String goodsJdPrice) {
        this.goodsJdPrice = goodsJdPrice;
    }

    public String getBuyPower() {
        return buyPower;
    }

    public void setBuyPower(String buyPower) {
        this.buyPower = buyPower;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGoodsAll() {
        return goodsAll;
    }

    public void setGoodsAll(String goodsAll) {
        this.goodsAll = goodsAll;
    }

    public String getGoodsBanner() {
        return goodsBanner;
    }

    public void setGoodsBanner(String goodsBanner) {
        this.goodsBanner = goodsBanner;
    }

    public String getGoodsDetails() {
        return goodsDetails;
    }

    public void setGoodsDetails(String goodsDetails) {
        this.goodsDetails = goodsDetails;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public String getGoodsSales() {
        return goodsSales;
    }

    public void setGoodsSales(String goodsSales) {
        this.goodsSales = goodsSales;
    }

    public String getGoodsSort() {
        return goodsSort;
    }

    public void setGoodsSort(String goodsSort) {
        this.goodsSort = goodsSort;
    }

    public String getGoodsState() {
        return goodsState;
    }

    public void setGoodsState(String goodsState) {
        this.goodsState = goodsState;
    }

    public String getGoodsSubhead() {
        return goodsSubhead;
    }

    public void setGoodsSubhead(String goodsSubhead) {
        this.goodsSubhead = goodsSubhead;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    /**
     * Unlike getIsLimitation this returns a String, yet introspection still exposes it as the
     * property isDel.
     */
    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getMoneyGold() {
        return moneyGold;
    }

    public void setMoneyGold(String moneyGold) {
        this.moneyGold = moneyGold;
    }

    public String getMoneyRmb() {
        return moneyRmb;
    }

    public void setMoneyRmb(String moneyRmb) {
        this.moneyRmb = moneyRmb;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public String getSortOne() {
        return sortOne;
    }

    public void setSortOne(String sortOne) {
        this.sortOne = sortOne;
    }

    public String getSortThree() {
        return sortThree;
    }

    public void setSortThree(String sortThree) {
        this.sortThree = sortThree;
    }

    public String getSortTwo() {
        return sortTwo;
    }

    public void setSortTwo(String sortTwo) {
        this.sortTwo = sortTwo;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAptitude() {
        return aptitude;
    }

    public void setAptitude(String aptitude) {
        this.aptitude = aptitude;
    }

    public String getGoId() {
        return goId;
    }

    public void setGoId(String goId) {
        this.goId = goId;
    }

    /**
     * Reads only goodsDetial; a value stored through setGoodsDetails does not appear here.
     */
    public String getGoodsDetial() {
        return goodsDetial;
    }

    public void setGoodsDetial(String goodsDetial) {
        this.goodsDetial = goodsDetial;
    }

    public String getGoodsInventory() {
        return goodsInventory;
    }

    public void setGoodsInventory(String goodsInventory) {
        this.goodsInventory = goodsInventory;
    }

    public String getGoodsMainPic() {
        return goodsMainPic;
    }

    public void setGoodsMainPic(String goodsMainPic) {
        this.goodsMainPic = goodsMainPic;
    }

    public String getGoodsPostage() {
        return goodsPostage;
    }

    public void setGoodsPostage(String goodsPostage) {
        this.goodsPostage = goodsPostage;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsPriceNow() {
        return goodsPriceNow;
    }

    public void setGoodsPriceNow(String goodsPriceNow) {
        this.goodsPriceNow = goodsPriceNow;
    }

    public String getGoodsPromise() {
        return goodsPromise;
    }

    public void setGoodsPromise(String goodsPromise) {
        this.goodsPromise = goodsPromise;
    }

    public String getGoodsService() {
        return goodsService;
    }

    public void setGoodsService(String goodsService) {
        this.goodsService = goodsService;
    }

    /**
     * Reads goodsStates alone, never goodsState, even when only one of them was set.
     */
    public String getGoodsStates() {
        return goodsStates;
    }

    public void setGoodsStates(String goodsStates) {
        this.goodsStates = goodsStates;
    }

    /**
     * Property names derived from this pair keep the digit, so goodsType1 stays distinct from
     * goodsType and goodsType2.
     */
    public String getGoodsType1() {
        return goodsType1;
    }

    public void setGoodsType1(String goodsType1) {
        this.goodsType1 = goodsType1;
    }

    public String getGoodsType2() {
        return goodsType2;
    }

    public void setGoodsType2(String goodsType2) {
        this.goodsType2 = goodsType2;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getPersion() {
        return persion;
    }

    public void setPersion(String persion) {
        this.persion = persion;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * Reads only shareConnect; shareContent, shareLogo, sharePic and shareTitle each go through
     * their own accessor.
     */
    public String getShareConnect() {
        return shareConnect;
    }

    public void setShareConnect(String shareConnect) {
        this.shareConnect = shareConnect;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Like every setter here, this overwrites the field with whatever it receives, null included.
     */
    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
