/*
 * Describes one order in full: buyer and recipient, goods and quantity, amounts paid from the
 * account and from a third party, coins and diamonds, delivery and courier details, payment state
 * and timestamps. Every member is a field with a plain getter and setter, so no state changes on
 * its own. The timeouts and state transitions that the field comments mention are not carried out
 * by this class. A value of the type parameter T is stored alongside, separate from the order
 * fields.
 */
package com.solveto.lebuy.bean;

public class CommentOrderInfoBean<T> {

	/**
	 * accountPayNum and otherPayNum are separate doubles and are not summed into orderNum or
	 * gAmoney here. A caller that splits a payment must set each figure itself, for example 30.0
	 * from the account and 70.0 from a third party on a 100.0 order.
	 */
	private double accountPayNum; // 账户支付（人民币）
	private String addressId; // 地址编号
	private String busId; // 商家编号
	/**
	 * buyType is a String and starts as null, since this class assigns no default. Comparisons
	 * must use string equality, for example "1" and not 1.
	 */
	private String buyType; // 购买方式，0：金币购买；1：人民币购买；2：金钻兑换，默认为1
	private String code; // 二维码
	private String contacts; // 收件人
	private String contactsTel; // 收件人手机号码
	private String courierCode; // 物流公司编码
	private String courierCompany; // 物流公司
	private String courierNo; // 物流单号
	private String courierRemarks; // 物流备注
	private String createBy; // 创建人
	private String createTime; // 创建时间
	private String exchangeDate; // 兑换日期，自付款时间起一年内有效
	/**
	 * The gA prefix gives accessors such as getGAmoney. Under JavaBeans introspection, the two
	 * leading capitals keep the property name as GAmoney rather than gAmoney, which matters to any
	 * tool that binds by property name.
	 */
	private double gAmoney; // 购物金额
	private String gAname; // 商品名称
	private String gApic; // 商品图片
	/**
	 * This value is held as an int, so a rebate of zero cannot be told apart from a rebate that
	 * was never set.
	 */
	private int gArabateNum; // 返利任务人民币（返利为0时不执行）
	private int goodsNum; // 购买数量
	private String id; // 主键
	private String mailMemberId; // 邮寄信息编号
	private String message;
	/**
	 * numType is an int defaulting to 0, so an unset bean reads as the first listed kind of
	 * purchase.
	 */
	private int numType; // 0表示自购，1表示分销购，2表示返利自购，3表示返利分销购
	/**
	 * The coin and diamond counts are strings while orderNum is a double, so totals across them
	 * need parsing first.
	 */
	private String orderCoin; // 订单金币数
	private String orderDiamonds; // 订单金钻数
	private String orderNo; // 订单编号
	private double orderNum; // 金额
	private String orderSource; // 0:来福士
	/**
	 * orderState, orderType, payState and orderSource are strings with no check against the listed
	 * codes, so any text can be stored.
	 */
	private String orderState; // 订单状态，1.待付款2.待发货3.待收货4.待评价2.退款中3.退款成功
	private String orderTimingTime;
	private String orderType; // 0,邮寄订单;1,兑换订单
	private double otherPayNum; // 第三方支付（人民币）
	/**
	 * Nothing in this class cancels or expires an order. payFinishTime is only stored, and every
	 * time field is an unparsed string.
	 */
	private String payFinishTime; // 支付时间，自下订单起30分钟内未支付，该订单自动取消（后台定时任务），默认为0
	private String payState; // 支付状态，0：未支付；1：已支付，默认为0
	private String payTime; // 支付时间，当支付状态为“已支付”时，支付时间不为空
	private String payType;
	/**
	 * postage is a separate double and is not added to any total here.
	 */
	private double postage; // 邮费
	private String receiveAddress; // 收货地址
	private String receiveName; // 收件人
	private String remarks; // 备注
	/**
	 * shipmentsTime, orderTimingTime and payType have no description and no checks, and they are
	 * kept as given.
	 */
	private String shipmentsTime;
	private String signforTime; // 签收时间
	private String updateBy; // 更新人
	private String updateTime; // 更新时间
	private String userId; // 用户编号

	public double getAccountPayNum() {
		return accountPayNum;
	}

	public void setAccountPayNum(double accountPayNum) {
		this.accountPayNum = accountPayNum;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBuyType() {
		return buyType;
	}

	public void setBuyType(String buyType) {
		this.buyType = buyType;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getContactsTel() {
		return contactsTel;
	}

	public void setContactsTel(String contactsTel) {
		this.contactsTel = contactsTel;
	}

	public String getCourierCode() {
		return courierCode;
	}

	public void setCourierCode(String courierCode) {
		this.courierCode = courierCode;
	}

	public String getCourierCompany() {
		return courierCompany;
	}

	public void setCourierCompany(String courierCompany) {
		this.courierCompany = courierCompany;
	}

	public String getCourierNo() {
		return courierNo;
	}

	public void setCourierNo(String courierNo) {
		this.courierNo = courierNo;
	}

	public String getCourierRemarks() {
		return courierRemarks;
	}

	public void setCourierRemarks(String courierRemarks) {
		this.courierRemarks = courierRemarks;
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

	public String getExchangeDate() {
		return exchangeDate;
	}

	public void setExchangeDate(String exchangeDate) {
		this.exchangeDate = exchangeDate;
	}

	public double getGAmoney() {
		return gAmoney;
	}

	public void setGAmoney(double gAmoney) {
		this.gAmoney = gAmoney;
	}

	public String getGAname() {
		return gAname;
	}

	public void setGAname(String gAname) {
		this.gAname = gAname;
	}

	public String getGApic() {
		return gApic;
	}

	public void setGApic(String gApic) {
		this.gApic = gApic;
	}

	public int getGArabateNum() {
		return gArabateNum;
	}

	public void setGArabateNum(int gArabateNum) {
		this.gArabateNum = gArabateNum;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMailMemberId() {
		return mailMemberId;
	}

	public void setMailMemberId(String mailMemberId) {
		this.mailMemberId = mailMemberId;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getNumType() {
		return numType;
	}

	public void setNumType(int numType) {
		this.numType = numType;
	}

	public String getOrderCoin() {
		return orderCoin;
	}

	public void setOrderCoin(String orderCoin) {
		this.orderCoin = orderCoin;
	}

	public String getOrderDiamonds() {
		return orderDiamonds;
	}

	public void setOrderDiamonds(String orderDiamonds) {
		this.orderDiamonds = orderDiamonds;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public double getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(double orderNum) {
		this.orderNum = orderNum;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getOrderTimingTime() {
		return orderTimingTime;
	}

	public void setOrderTimingTime(String orderTimingTime) {
		this.orderTimingTime = orderTimingTime;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public double getOtherPayNum() {
		return otherPayNum;
	}

	public void setOtherPayNum(double otherPayNum) {
		this.otherPayNum = otherPayNum;
	}

	public String getPayFinishTime() {
		return payFinishTime;
	}

	public void setPayFinishTime(String payFinishTime) {
		this.payFinishTime = payFinishTime;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public double getPostage() {
		return postage;
	}

	public void setPostage(double postage) {
		this.postage = postage;
	}

	public String getReceiveAddress() {
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getShipmentsTime() {
		return shipmentsTime;
	}

	public void setShipmentsTime(String shipmentsTime) {
		this.shipmentsTime = shipmentsTime;
	}

	public String getSignforTime() {
		return signforTime;
	}

	public void setSignforTime(String signforTime) {
		this.signforTime = signforTime;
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
	/**
	 * t is independent of the order fields and is the only place T is used. It stays null until
	 * setT is called.
	 */
	private T t;

	public T getT() {
		return t;
	}

	public void setT(T t) {
		this.t = t;
	}

}
