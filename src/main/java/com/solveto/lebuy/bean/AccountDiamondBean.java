/*
 * Holds one user's balances in four currencies (diamond, money, point and proxy), each split into
 * available, frozen and used amounts, plus audit fields and owner identity. Every member is a
 * plain field with a getter and setter. No method reads or changes another field, so the class
 * carries data without enforcing any rule among the figures.
 */
package com.solveto.lebuy.bean;

public class AccountDiamondBean {

	/**
	 * The twelve balance fields start at 0.0 on construction. No setter checks the sign or keeps a
	 * currency's available, frozen and used figures consistent, so a caller that moves an amount
	 * between them must update each field itself.
	 */
	private double accountDiamond; //账户金钻
	private double accountMoney; //账户人民币
	private double accountPoint; //账户积分
	private double accountProxy; //可用代币
	/**
	 * Audit fields and timestamps are plain strings with no format check, and they stay null until
	 * set.
	 */
	private String createBy; //创建人
	private String createTime; //创建时间
	private double frozenDiamond; //冻结金钻
	private double frozenMoney; //冻结人民币
	private double frozenPoint; //冻结积分
	private double frozenProxy; //冻结代币
	/**
	 * The primary key is kept as a String and is null on a new instance, so code that relies on it
	 * must set it first.
	 */
	private String id; //主键
	private String updateBy; //更新人
	private String updateTime; //更新时间
	private double usedDiamond; //已用金钻
	private double usedMoney; //已用人民币
	private double usedPoint; //已用积分
	private double usedProxy; //已用代币
	private String userId; //用户编号
	/**
	 * The role is held as text, not as an int, so a role code must be passed as the exact string,
	 * for example "0" rather than 0.
	 */
	private String userType; //角色类型，UserTypeEnum，0:商家
	public double getAccountDiamond() {
		return accountDiamond;
	}
	public void setAccountDiamond(double accountDiamond) {
		this.accountDiamond = accountDiamond;
	}
	public double getAccountMoney() {
		return accountMoney;
	}
	public void setAccountMoney(double accountMoney) {
		this.accountMoney = accountMoney;
	}
	public double getAccountPoint() {
		return accountPoint;
	}
	public void setAccountPoint(double accountPoint) {
		this.accountPoint = accountPoint;
	}
	public double getAccountProxy() {
		return accountProxy;
	}
	public void setAccountProxy(double accountProxy) {
		this.accountProxy = accountProxy;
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
	public double getFrozenDiamond() {
		return frozenDiamond;
	}
	public void setFrozenDiamond(double frozenDiamond) {
		this.frozenDiamond = frozenDiamond;
	}
	public double getFrozenMoney() {
		return frozenMoney;
	}
	public void setFrozenMoney(double frozenMoney) {
		this.frozenMoney = frozenMoney;
	}
	public double getFrozenPoint() {
		return frozenPoint;
	}
	public void setFrozenPoint(double frozenPoint) {
		this.frozenPoint = frozenPoint;
	}
	public double getFrozenProxy() {
		return frozenProxy;
	}
	public void setFrozenProxy(double frozenProxy) {
		this.frozenProxy = frozenProxy;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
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
	public double getUsedDiamond() {
		return usedDiamond;
	}
	public void setUsedDiamond(double usedDiamond) {
		this.usedDiamond = usedDiamond;
	}
	public double getUsedMoney() {
		return usedMoney;
	}
	public void setUsedMoney(double usedMoney) {
		this.usedMoney = usedMoney;
	}
	public double getUsedPoint() {
		return usedPoint;
	}
	public void setUsedPoint(double usedPoint) {
		this.usedPoint = usedPoint;
	}
	public double getUsedProxy() {
		return usedProxy;
	}
	public void setUsedProxy(double usedProxy) {
		this.usedProxy = usedProxy;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}
}
