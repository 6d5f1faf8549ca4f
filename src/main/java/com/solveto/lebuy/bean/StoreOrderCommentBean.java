/*
 * Models one page of comments: a page number and total at the top, then a list of records. Each
 * record holds the comment text, a star value, an optional reply, up to four picture URLs and two
 * nested objects for the order and its goods. Readers iterate getRecords() and, for each record,
 * read getRhGoodsOrder() and getRhHappygoGoods() for the order line and the goods line. The list
 * and every nested object are null when their keys are missing.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of buyers' comments on the store's orders.
 */
public class StoreOrderCommentBean {
    /**
     * current and total default to 0 when a reply omits them, so a missing page reads as 0 for
     * both.
     */
    private int current;
    private int total;
    /**
     * records is null, not empty, when absent, so loops need a null check.
     */
    private List<RecordsBean> records;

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

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One comment. busBack is "" until the store replies. Picture URLs of 8 characters or fewer
     * are treated as absent.
     */
    public static class RecordsBean {
        private String id;
        private String comment;
        /**
         * A float holds half steps such as 4.5 exactly, so a half-star value passes through
         * without rounding.
         */
        private float commStar; // given to a rating view
        /**
         * Because busBack is an empty string rather than null before a reply, test it with isEmpty
         * as well as for null; a null check alone reports every comment as answered.
         */
        private String busBack;
        /**
         * The four pictures are independent fields, so a later slot may be set while an earlier
         * one is empty; check each slot on its own.
         */
        private String commPic1;
        private String commPic2;
        private String commPic3;
        private String commPic4;
        private RhGoodsOrderBean rhGoodsOrder;
        private RhHappygoGoodsBean rhHappygoGoods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public float getCommStar() {
            return commStar;
        }

        public void setCommStar(float commStar) {
            this.commStar = commStar;
        }

        public String getBusBack() {
            return busBack;
        }

        public void setBusBack(String busBack) {
            this.busBack = busBack;
        }

        public String getCommPic1() {
            return commPic1;
        }

        public void setCommPic1(String commPic1) {
            this.commPic1 = commPic1;
        }

        public String getCommPic2() {
            return commPic2;
        }

        public void setCommPic2(String commPic2) {
            this.commPic2 = commPic2;
        }

        public String getCommPic3() {
            return commPic3;
        }

        public void setCommPic3(String commPic3) {
            this.commPic3 = commPic3;
        }

        public String getCommPic4() {
            return commPic4;
        }

        public void setCommPic4(String commPic4) {
            this.commPic4 = commPic4;
        }

        public RhGoodsOrderBean getRhGoodsOrder() {
            return rhGoodsOrder;
        }

        public void setRhGoodsOrder(RhGoodsOrderBean rhGoodsOrder) {
            this.rhGoodsOrder = rhGoodsOrder;
        }

        public RhHappygoGoodsBean getRhHappygoGoods() {
            return rhHappygoGoods;
        }

        public void setRhHappygoGoods(RhHappygoGoodsBean rhHappygoGoods) {
            this.rhHappygoGoods = rhHappygoGoods;
        }

        /**
         * The order commented on.
         */
        public static class RhGoodsOrderBean {
            /**
             * orderNo and updateTime are unparsed text; goodsNum and orderNum default to 0 when
             * missing.
             */
            private String orderNo;
            private int goodsNum;
            private double orderNum;
            private String updateTime;

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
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

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }

        /**
         * The goods of the order.
         */
        public static class RhHappygoGoodsBean {
            /**
             * goodsName and goodsMainPic are null when the record carries no goods.
             */
            private String goodsName;
            private String goodsMainPic;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsMainPic() {
                return goodsMainPic;
            }

            public void setGoodsMainPic(String goodsMainPic) {
                this.goodsMainPic = goodsMainPic;
            }
        }
    }
}
