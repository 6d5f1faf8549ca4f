/*
 * Records one change to a user's assets: the amount changed, whether it was income or spending,
 * the business line that caused it, the balances before and after, and the order or activity
 * identifiers tied to it. All members are independent fields with getters and setters. Nothing
 * computes the end balances from the start balance and the change, so whoever fills the bean must
 * set them to agree.
 */
package com.solveto.lebuy.bean;

public class AssetsBean {

	private double accsum; // 总金额
	private String accountId;
	private String busId; // 商家编号
	/**
	 * Nothing here ties changeNum to the balances. For example, a money balance of 100.0 with
	 * changeType 1 and changeNum 20.0 reads as ending at 80.0 only if the caller sets
	 * moneyBalanceEnd to 80.0 itself.
	 */
	private double changeNum; // 变化值
	/**
	 * Both codes are ints that default to 0. A bean whose source and type were never set therefore
	 * reads the same as one set to the first listed source and to income.
	 */
	private int changeSource; // 0:来福士；1：微商城；2：乐汇玩；3：乐兑换；4：Tesco超市；5：二手房交易；6：二手车交易；7：乐转赠；8：乐人民币充值
	private int changeType; // 0:收入；1：支出
	private String createBy; // 创建人
	private String createTime; // 创建时间
	/**
	 * createTime and createdTime are separate fields with no link between them, and setting one
	 * leaves the other null.
	 */
	private String createdTime; // 创建时间
	private String id; // 主键
	/**
	 * The money balances are doubles while the point balances below are strings. Point figures
	 * must be parsed before any arithmetic, and they may hold text that is not a number.
	 */
	private double moneyBalance;
	private double moneyBalanceEnd; // 变化后总额
	private String pointBalance; // 积分
	private String pointBalanceEnd; // 积分
	private String remark; // 备注
	/**
	 * The reference identifiers below are independent of each other. The class neither checks them
	 * against changeSource nor clears the unused ones, so any combination of them may be set at
	 * once.
	 */
	private String rhActivity; // 乐汇玩活动编号
	private String rhActivityOrder; // 乐汇玩活动订单编号
	private String rhBusiness; // 实体店铺信息编号
	private String rhBusinessOrder; // 实体店铺订单编号（1实体店铺订单2.二手房及装修商城订单3.二手车商城订单4.乐兑换积分归还）
	private String rhGoodsOrder; // 来福士订单编号
	private String rhMicromallOrder; // 微商城订单编号
	private String rhUserRoleapply; // 乐兑换订单编号
	private String updateBy; // 更新人
	private String updateTime; // 更新时间
	private String userId; // 用户编号

	public double getAccsum() {
		return accsum;
	}

	public void setAccsum(double accsum) {
		this.accsum = accsum;
	}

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

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPointBalance() {
		return pointBalance;
	}

	public void setPointBalance(String pointBalance) {
		this.pointBalance = pointBalance;
	}

	public String getPointBalanceEnd() {
		return pointBalanceEnd;
	}

	public void setPointBalanceEnd(String pointBalanceEnd) {
		this.pointBalanceEnd = pointBalanceEnd;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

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

}
