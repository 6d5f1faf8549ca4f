/*
 * Flat record for one redeemable activity: pictures, title texts, schedule, display flags, several
 * numeric amounts and counts, plus audit fields. Each value goes in through its setter and comes
 * back unchanged from its getter, and nothing is computed or validated, so an endTime earlier than
 * startTime is stored as given. Flags such as isDel, isShow and isShare are strings, not booleans,
 * so callers compare them as text; numeric fields are primitives that read 0 or 0.0 until set.
 */
package com.solveto.lebuy.bean;

public class RedeemNowBean {


    /**
     * Amounts in this class are doubles, so a value like 0.1 is held only approximately; round
     * before showing or comparing for equality.
     */
    private double activityNum;
    private String activityPic;
    private String createBy;
    private String createTime;
    private String detailsPic;
    private String endTime;
    private String id;
    private String indexPic;
    /**
     * Reads 0 when never set, the same as a real zero interval.
     */
    private int interval;
    /**
     * A String flag: null means never set, which differs from any explicit value a caller stores.
     */
    private String isDel;
    private String isDiamond;
    private String isShare;
    private String isShow;
    private String memberType;
    /**
     * rabateNum and successRabateNum are separate amounts set independently; neither is derived
     * from the other.
     */
    private double rabateNum;
    private String remark;
    /**
     * Kept as an int apart from the text held in rule; the two are not linked here.
     */
    private int riseRule;
    private String rule;
    private double secNum;
    private String servicePoint;
    /**
     * shareFirstNum and shartSecNum are separate doubles beside secNum; no sum or check across
     * them is made here.
     */
    private double shareFirstNum;
    private double shartSecNum;
    /**
     * A position used for ordering; nothing here stops two records sharing one, so ties are left
     * to whoever sorts them.
     */
    private int showIndex;
    /**
     * Start and end times are strings, so comparing them as text orders them correctly only when
     * every value uses the same fixed-width format.
     */
    private String startTime;
    private String state;
    private String subtitle;
    private double successRabateNum;
    /**
     * Primitive count that reads 0 until set, indistinguishable from a real zero.
     */
    private int theNumberOfSettings;
    private String title;
    private String tradeType;
    private String type;
    private String updateBy;
    private String updateTime;
    private double userAccount;

    public double getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(double activityNum) {
        this.activityNum = activityNum;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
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

    public String getDetailsPic() {
        return detailsPic;
    }

    public void setDetailsPic(String detailsPic) {
        this.detailsPic = detailsPic;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndexPic() {
        return indexPic;
    }

    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getIsDiamond() {
        return isDiamond;
    }

    public void setIsDiamond(String isDiamond) {
        this.isDiamond = isDiamond;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public double getRabateNum() {
        return rabateNum;
    }

    public void setRabateNum(double rabateNum) {
        this.rabateNum = rabateNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRiseRule() {
        return riseRule;
    }

    public void setRiseRule(int riseRule) {
        this.riseRule = riseRule;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public double getSecNum() {
        return secNum;
    }

    public void setSecNum(double secNum) {
        this.secNum = secNum;
    }

    public String getServicePoint() {
        return servicePoint;
    }

    public void setServicePoint(String servicePoint) {
        this.servicePoint = servicePoint;
    }

    public double getShareFirstNum() {
        return shareFirstNum;
    }

    public void setShareFirstNum(double shareFirstNum) {
        this.shareFirstNum = shareFirstNum;
    }

    public double getShartSecNum() {
        return shartSecNum;
    }

    public void setShartSecNum(double shartSecNum) {
        this.shartSecNum = shartSecNum;
    }

    public int getShowIndex() {
        return showIndex;
    }

    public void setShowIndex(int showIndex) {
        this.showIndex = showIndex;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public double getSuccessRabateNum() {
        return successRabateNum;
    }

    public void setSuccessRabateNum(double successRabateNum) {
        this.successRabateNum = successRabateNum;
    }

    public int getTheNumberOfSettings() {
        return theNumberOfSettings;
    }

    public void setTheNumberOfSettings(int theNumberOfSettings) {
        this.theNumberOfSettings = theNumberOfSettings;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public double getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(double userAccount) {
        this.userAccount = userAccount;
    }
}
