/*
 * Serves as a shared reply envelope: a status code and message, a payload of the caller's type T,
 * and a set of optional top-level fields. Only some replies fill these fields, which are grouped
 * by use: login token, paging, order placement, shop and goods detail, and diamonds. All members
 * are plain fields behind getters and setters. Fields a reply does not send keep their Java
 * defaults, null for objects and 0 for numbers, so which group is meaningful depends on the
 * request made.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * 接口返回的统一外壳：code、message、data，以及部分接口放在外层的字段
 */
public class OkGoBean<T> {

    /**
     * Test success with "200".equals(code), which also treats a null code as failure instead of
     * throwing.
     */
    private String code; //"200" 为成功
    private String message;
    /**
     * T is erased at run time, so the payload's real type comes only from how the reply was
     * parsed. A mismatch surfaces as ClassCastException where the result of getData() is assigned.
     */
    private T data;
    private String tokenId; //登录、注册返回的凭证

    // 分页
    private int current; //当前页
    /**
     * A reply that fills one of count and total leaves the other at 0, so read the name the
     * endpoint sends.
     */
    private int count; //总条数
    private int total; //总条数（部分接口用此名）

    // 下单
    private String orderNo; //订单号
    private String busId; //商家编号
    private GoodsOrderBean order;

    // 店铺、商品详情
    private ShopBean query; //店铺信息
    /**
     * list and banner are null, not empty lists, when absent.
     */
    private List<GoodsBean> list; //店铺商品
    private List<BannerBean> banner;
    private int orderCount; //销量
    /**
     * averageScore is an int, so a fractional score such as 4.5 cannot be kept here.
     */
    private int averageScore; //平均评分

    // 乐钻
    private DiamondBean2 diamond;
    private AccountDiamondBean accountDiamond;
    /**
     * surplusSum and surplusSumNumber read 0 when a reply omits them, the same as an actual zero
     * balance.
     */
    private int surplusSum; //剩余钻石
    private int surplusSumNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public GoodsOrderBean getOrder() {
        return order;
    }

    public void setOrder(GoodsOrderBean order) {
        this.order = order;
    }

    public ShopBean getQuery() {
        return query;
    }

    public void setQuery(ShopBean query) {
        this.query = query;
    }

    public List<GoodsBean> getList() {
        return list;
    }

    public void setList(List<GoodsBean> list) {
        this.list = list;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public DiamondBean2 getDiamond() {
        return diamond;
    }

    public void setDiamond(DiamondBean2 diamond) {
        this.diamond = diamond;
    }

    public AccountDiamondBean getAccountDiamond() {
        return accountDiamond;
    }

    public void setAccountDiamond(AccountDiamondBean accountDiamond) {
        this.accountDiamond = accountDiamond;
    }

    public int getSurplusSum() {
        return surplusSum;
    }

    public void setSurplusSum(int surplusSum) {
        this.surplusSum = surplusSum;
    }

    public int getSurplusSumNumber() {
        return surplusSumNumber;
    }

    public void setSurplusSumNumber(int surplusSumNumber) {
        this.surplusSumNumber = surplusSumNumber;
    }
}
