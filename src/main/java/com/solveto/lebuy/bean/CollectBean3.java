/*
 * Holds the decoded reply for a list of collected shops: a String code beside data, whose records
 * each carry an id, colleType, goodsId and a nested rhHappygo object with the shop's id, goName,
 * goLogo and goDesc. A reader goes downward only, getData, then getRecords, then getRhHappygo, and
 * any level may be null when the reply leaves that key out, since no field starts with a default
 * object. Every field is a plain property with a matching getter and setter pair, and those
 * property names are the keys a bean-style JSON mapper binds.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of collected mall shops.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class CollectBean3<T> {
    /**
     * Kept as a String, so a status is compared with equals; a missing key leaves it null.
     */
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
         * Null when the page has no records key, and possibly empty, so a reader checks both
         * before iterating.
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
            private String colleType;
            private String goodsId;
            /**
             * Null when the row carries no nested shop object; goodsId is a separate String beside
             * it and is still set or null on its own.
             */
            private RhHappygoBean rhHappygo;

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

            public RhHappygoBean getRhHappygo() {
                return rhHappygo;
            }

            public void setRhHappygo(RhHappygoBean rhHappygo) {
                this.rhHappygo = rhHappygo;
            }

            /**
             * The collected shop; only the fields read are kept.
             */
            public static class RhHappygoBean {
                private String id;
                private String goName;
                private String goLogo;
                private String goDesc;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoName() {
                    return goName;
                }

                public void setGoName(String goName) {
                    this.goName = goName;
                }

                public String getGoLogo() {
                    return goLogo;
                }

                public void setGoLogo(String goLogo) {
                    this.goLogo = goLogo;
                }

                public String getGoDesc() {
                    return goDesc;
                }

                public void setGoDesc(String goDesc) {
                    this.goDesc = goDesc;
                }
            }
        }
    }
}
