/*
 * Models a paged list of collected items as a chain of nested types. The reply holds a status code
 * and a page, the page holds a list of records, and each record holds its own ids plus the goods
 * it points to. Readers walk data, then getRecords(), then each record's getRhHappygoGoods().
 * Every link in that chain is null when its key is missing, so each step needs a null check before
 * the next call.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of collected goods. colleType "2" is an enjoy-space goods item.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class MyCollectBean<T> {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page.
     */
    public static class DataBean {
        /**
         * records is null, not an empty list, when the page carries no records key, so iterating
         * it directly throws NullPointerException.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One collected item.
         */
        public static class RecordsBean {
            private String id;
            /**
             * colleType is text, so a type test must use a string such as "2".equals(colleType);
             * comparing with the number 2 or with == does not match.
             */
            private String colleType;
            private String goodsId;
            /**
             * rhHappygoGoods is bound separately from goodsId, so it may be null even when goodsId
             * is set.
             */
            private RhHappygoGoodsBean rhHappygoGoods;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getColleType() {
                return colleType;
            }

            public void setColleType(String colleType) {
                this.colleType = colleType;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public RhHappygoGoodsBean getRhHappygoGoods() {
                return rhHappygoGoods;
            }

            public void setRhHappygoGoods(RhHappygoGoodsBean rhHappygoGoods) {
                this.rhHappygoGoods = rhHappygoGoods;
            }

            /**
             * The collected goods item; only the fields read are kept.
             */
            public static class RhHappygoGoodsBean {
                private String goId; // id of the shop selling it
                private String goodsName;
                private String goodsMainPic;
                /**
                 * goodsPrice is text and needs Double.parseDouble before any arithmetic; that call
                 * throws NumberFormatException for an empty string and NullPointerException for
                 * null.
                 */
                private String goodsPrice;

                public String getGoId() {
                    return goId;
                }

                public void setGoId(String goId) {
                    this.goId = goId;
                }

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

                public String getGoodsPrice() {
                    return goodsPrice;
                }

                public void setGoodsPrice(String goodsPrice) {
                    this.goodsPrice = goodsPrice;
                }
            }
        }
    }
}
