/*
 * Wraps a paged mall-order reply in three levels: a code string, a DataBeanX page with counters,
 * and a list of DataBean orders. Because both the outer and the page object name their child data,
 * a single order is reached as getData().getData().get(i). Each level can be null when the reply
 * omits it, and most order values are strings that are compared by content or parsed before use.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of mall orders.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class MallOrderListBean<T> {
    private String code;
    /**
     * The page type is DataBeanX, and DataBean is the order type nested inside it; the two names
     * differ only by the trailing X.
     */
    private DataBeanX data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The page.
     */
    public static class DataBeanX {
        private int current;
        private int total;
        /**
         * This inner data list sits under the outer data object, and it stays null rather than
         * empty when there are no orders.
         */
        private List<DataBean> data;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One order. orderState is a numeric string; postage may be empty (free delivery).
         */
        public static class DataBean {
            private String orderId;
            private String orderNo;
            /**
             * Parse it before a numeric comparison, for example Integer.parseInt("3") gives 3;
             * null or an empty string throws.
             */
            private String orderState;
            private String orderStateName;
            /**
             * Compare it with equals against "1", "2" or "3"; null or any other value matches none
             * of them.
             */
            private String orderType; // "1", "2" or "3"
            /**
             * Text, so convert it with Double.parseDouble before adding postage to it.
             */
            private String orderMoney;
            /**
             * Because of the fixed width and the larger units first, compareTo on two of these
             * strings orders them by time.
             */
            private String orderTimingTime; // yyyy-MM-dd HH:mm:ss
            private String goodsId;
            private String goodsName;
            private String goodsPic;
            /**
             * An int that reads 0 when absent.
             */
            private int goodsNum;
            private String payTypeName;
            /**
             * Check isEmpty before parsing, because Double.parseDouble("") throws
             * NumberFormatException, while "8" parses to 8.0.
             */
            private String postage;
            /**
             * Kept as text, like the queue state on GoodsOrderBean; compare it with equals.
             */
            private String queuState;
            private String buyType;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getOrderState() {
                return orderState;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public String getOrderStateName() {
                return orderStateName;
            }

            public void setOrderStateName(String orderStateName) {
                this.orderStateName = orderStateName;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getOrderTimingTime() {
                return orderTimingTime;
            }

            public void setOrderTimingTime(String orderTimingTime) {
                this.orderTimingTime = orderTimingTime;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public String getPayTypeName() {
                return payTypeName;
            }

            public void setPayTypeName(String payTypeName) {
                this.payTypeName = payTypeName;
            }

            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public String getQueuState() {
                return queuState;
            }

            public void setQueuState(String queuState) {
                this.queuState = queuState;
            }

            public String getBuyType() {
                return buyType;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }
        }
    }
}
