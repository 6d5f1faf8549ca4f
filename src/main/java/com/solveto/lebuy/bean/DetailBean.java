/*
 * Holds one record as a plain mutable bean: identifiers, a double change amount with int source
 * and type codes, paired start and End balances for diamond, money and point, audit Strings, and a
 * group of rh reference Strings. Each field has one get/set pair that stores or returns the value
 * unchanged, and nothing computes, converts or validates it. Numbers start at 0 and Strings at
 * null until set, so an unset code cannot be told apart from an explicit 0.
 */
package com.solveto.lebuy.bean;

public class DetailBean {
    private String accountId;
    private String busId;
    /**
     * Nothing ties this to the balance pairs: diamondBalanceEnd is not computed from
     * diamondBalance and changeNum, so with diamondBalance 10 and changeNum 3 the End value stays
     * whatever its own setter stored.
     */
    private double changeNum;
    /**
     * Any int is accepted for changeSource and changeType; no allowed range is defined here.
     */
    private int changeSource;
    private int changeType;
    private String createBy;
    /**
     * createTime and createdTime are separate Strings. Writing one leaves the other unchanged, and
     * neither is parsed, so any text is kept as given.
     */
    private String createTime;
    private String createdTime;
    private double diamondBalance;
    private double diamondBalanceEnd;
    /**
     * diamondChangeTypeMc and diamondTypeMc are Strings kept apart from the int changeType; no
     * setter updates them together.
     */
    private String diamondChangeTypeMc;
    private String diamondTypeMc;
    private String id;
    private String remark;
    private String updateBy;
    private String updateTime;
    private String userId;

    /**
     * The money and point pairs follow the diamond pattern: start and End are set independently
     * and are not checked against each other.
     */
    private double moneyBalance;
    private double moneyBalanceEnd;
    private double pointBalance;
    private double pointBalanceEnd;
    /**
     * Seven independent String references; any subset of them may be null.
     */
    private String rhActivity;
    private String rhActivityOrder;
    private String rhBusiness;
    private String rhBusinessOrder;
    private String rhGoodsOrder;
    private String rhMicromallOrder;
    private String rhUserRoleapply;



    /**
     * Accessors use JavaBeans get/set naming, so introspection sees each pair as a property named
     * after the field, e.g. getAccountId and setAccountId map to accountId.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    /**
     * Returns the double exactly as stored, rounding included. For example, an amount computed as
     * 0.1 + 0.2 before setting reads back as 0.30000000000000004.
     */
    public double getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(double changeNum) {
        this.changeNum = changeNum;
    }

    public int getChangeSource() {
        return changeSource;
    }

    public void setChangeSource(int changeSource) {
        this.changeSource = changeSource;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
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

    /**
     * Reads only createdTime; a record filled through setCreateTime returns null here.
     */
    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public double getDiamondBalance() {
        return diamondBalance;
    }

    public void setDiamondBalance(double diamondBalance) {
        this.diamondBalance = diamondBalance;
    }

    /**
     * Returns the stored End value, not a sum of diamondBalance and changeNum.
     */
    public double getDiamondBalanceEnd() {
        return diamondBalanceEnd;
    }

    public void setDiamondBalanceEnd(double diamondBalanceEnd) {
        this.diamondBalanceEnd = diamondBalanceEnd;
    }

    public String getDiamondChangeTypeMc() {
        return diamondChangeTypeMc;
    }

    public void setDiamondChangeTypeMc(String diamondChangeTypeMc) {
        this.diamondChangeTypeMc = diamondChangeTypeMc;
    }

    public String getDiamondTypeMc() {
        return diamondTypeMc;
    }

    public void setDiamondTypeMc(String diamondTypeMc) {
        this.diamondTypeMc = diamondTypeMc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getMoneyBalance() {
        return moneyBalance;
    }

    public void setMoneyBalance(double moneyBalance) {
        this.moneyBalance = moneyBalance;
    }

    public double getMoneyBalanceEnd() {
        return moneyBalanceEnd;
    }

    public void setMoneyBalanceEnd(double moneyBalanceEnd) {
        this.moneyBalanceEnd = moneyBalanceEnd;
    }

    public double getPointBalance() {
        return pointBalance;
    }

    public void setPointBalance(double pointBalance) {
        this.pointBalance = pointBalance;
    }

    public double getPointBalanceEnd() {
        return pointBalanceEnd;
    }

    public void setPointBalanceEnd(double pointBalanceEnd) {
        this.pointBalanceEnd = pointBalanceEnd;
    }

    /**
     * Returns null until setRhActivity runs; the rh getters never fall back to one another.
     */
    public String getRhActivity() {
        return rhActivity;
    }

    public void setRhActivity(String rhActivity) {
        this.rhActivity = rhActivity;
    }

    public String getRhActivityOrder() {
        return rhActivityOrder;
    }

    public void setRhActivityOrder(String rhActivityOrder) {
        this.rhActivityOrder = rhActivityOrder;
    }

    public String getRhBusiness() {
        return rhBusiness;
    }

    public void setRhBusiness(String rhBusiness) {
        this.rhBusiness = rhBusiness;
    }

    public String getRhBusinessOrder() {
        return rhBusinessOrder;
    }

    public void setRhBusinessOrder(String rhBusinessOrder) {
        this.rhBusinessOrder = rhBusinessOrder;
    }

    public String getRhGoodsOrder() {
        return rhGoodsOrder;
    }

    public void setRhGoodsOrder(String rhGoodsOrder) {
        this.rhGoodsOrder = rhGoodsOrder;
    }

    public String getRhMicromallOrder() {
        return rhMicromallOrder;
    }

    public void setRhMicromallOrder(String rhMicromallOrder) {
        this.rhMicromallOrder = rhMicromallOrder;
    }

    public String getRhUserRoleapply() {
        return rhUserRoleapply;
    }

    public void setRhUserRoleapply(String rhUserRoleapply) {
        this.rhUserRoleapply = rhUserRoleapply;
    }
}
