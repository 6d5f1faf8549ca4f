/*
 * Holds the confirmation of a mining machine order: the buyer's contact and delivery text, the
 * quantity, the amount due split into three currencies, and two nested objects for the machine and
 * the chosen size. Every member is a plain field behind a getter and setter. Data only enters
 * through the setters and leaves through the getters, with no checks and no derived values.
 * Primitive fields stay 0 when a reply leaves them out, and the two nested objects stay null.
 */
package com.solveto.lebuy.bean;

/**
 * A mining machine order to pay.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class MinerConfirmedOrder<T> {
    /**
     * code is the reply status as text, so compare it with equals; == on strings tests identity
     * and can fail for equal text.
     */
    private String code;
    private String contacts;
    private String contactsTel;
    private String receiveAddress;
    /**
     * goodsNum, orderNum, orderCoin and orderDiamonds read as 0 when absent, and a screen cannot
     * tell that apart from a real zero.
     */
    private int goodsNum;
    private double orderNum; // cash part
    private double orderCoin; // 乐享金 part
    private double orderDiamonds; // 乐钻 part
    /**
     * Both nested objects are null when the reply has no such key. A chained call such as
     * getRhDiamondBusinessGoods().getGoodsName() then throws NullPointerException unless it is
     * null-checked first.
     */
    private RhDiamondBusinessGoodsBean rhDiamondBusinessGoods;
    private RhDiamondOrderBean rhDiamondOrder;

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

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(double orderNum) {
        this.orderNum = orderNum;
    }

    public double getOrderCoin() {
        return orderCoin;
    }

    public void setOrderCoin(double orderCoin) {
        this.orderCoin = orderCoin;
    }

    public double getOrderDiamonds() {
        return orderDiamonds;
    }

    public void setOrderDiamonds(double orderDiamonds) {
        this.orderDiamonds = orderDiamonds;
    }

    public RhDiamondBusinessGoodsBean getRhDiamondBusinessGoods() {
        return rhDiamondBusinessGoods;
    }

    public void setRhDiamondBusinessGoods(RhDiamondBusinessGoodsBean rhDiamondBusinessGoods) {
        this.rhDiamondBusinessGoods = rhDiamondBusinessGoods;
    }

    public RhDiamondOrderBean getRhDiamondOrder() {
        return rhDiamondOrder;
    }

    public void setRhDiamondOrder(RhDiamondOrderBean rhDiamondOrder) {
        this.rhDiamondOrder = rhDiamondOrder;
    }

    /**
     * The machine and its mixed price (2 乐钻, 3 乐享金, 4 cash).
     */
    public static class RhDiamondBusinessGoodsBean {
        /**
         * goodsMainPic and goodsName are null when missing, while the three prices default to 0.0.
         */
        private String goodsMainPic;
        private String goodsName;
        private double auditPrice2;
        private double auditPrice3;
        private double auditPrice4;

        public String getGoodsMainPic() {
            return goodsMainPic;
        }

        public void setGoodsMainPic(String goodsMainPic) {
            this.goodsMainPic = goodsMainPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getAuditPrice2() {
            return auditPrice2;
        }

        public void setAuditPrice2(double auditPrice2) {
            this.auditPrice2 = auditPrice2;
        }

        public double getAuditPrice3() {
            return auditPrice3;
        }

        public void setAuditPrice3(double auditPrice3) {
            this.auditPrice3 = auditPrice3;
        }

        public double getAuditPrice4() {
            return auditPrice4;
        }

        public void setAuditPrice4(double auditPrice4) {
            this.auditPrice4 = auditPrice4;
        }
    }

    /**
     * The size chosen.
     */
    public static class RhDiamondOrderBean {
        /**
         * goodSize is kept as text and is null when no size was sent.
         */
        private String goodSize;

        public String getGoodSize() {
            return goodSize;
        }

        public void setGoodSize(String goodSize) {
            this.goodSize = goodSize;
        }
    }
}
