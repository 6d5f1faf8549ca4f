/*
 * Carries filter and sort options for a goods list query, along with the current user's id and a
 * flag for showing only that user's goods.
 */
package com.solveto.lebuy.bean;

public class ConditionBean {
	private int state;//：（0:最新考察）（1:最新上架）（2:虚拟销量）（3:只显示积分兑换）
	private int isShow;//：0，不显示；1，显示
	private String sortord;//: 降序，升序
	private int memberType;//0.普通用户 1高端用户
	private int isMy;//是否是我的商品
	private String userId;
	/**
	 * This constructor sets only state, isShow and sortord. memberType and isMy stay 0 and userId
	 * stays null, so an unset memberType reads as an ordinary user.
	 */
	public ConditionBean(int state, int isShow, String sortord) {
		super();
		this.state = state;
		this.isShow = isShow;
		this.sortord = sortord;
	}
	public ConditionBean() {
		super();
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getIsShow() {
		return isShow;
	}
	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}
	public String getSortord() {
		return sortord;
	}
	public void setSortord(String sortord) {
		this.sortord = sortord;
	}
	public int getMemberType() {
		return memberType;
	}
	public void setMemberType(int memberType) {
		this.memberType = memberType;
	}
	public int getIsMy() {
		return isMy;
	}
	public void setIsMy(int isMy) {
		this.isMy = isMy;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
