/*
 * Models the collected-shops reply as nested holders: code, then data, then records, with each
 * record pointing to its merchant in rhBusiness. A reader walks getData().getRecords() and calls
 * getRhBusiness() on each row for the name, picture and address. Any level can be null if the
 * reply lacks it. Being static, the nested classes can be built without an enclosing instance.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * A page of collected league shops.
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 */
public class CollectBean1<T> {
    /**
     * A String, so compare it with equals.
     */
    private String code;
    /**
     * Null when the reply has no page, so check it before calling getRecords.
     */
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
         * Null or empty when there are no collections; handle both before indexing.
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
            /**
             * The record's own id differs from rhBusiness's id, which names the merchant, so keep
             * the two apart.
             */
            private String id;
            /**
             * A String code; compare it with equals.
             */
            private String colleType;
            private String goodsId;
            /**
             * Null when the reply omits the merchant, so rows must check it before reading busName
             * or picUrl.
             */
            private RhBusinessBean rhBusiness;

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

            public RhBusinessBean getRhBusiness() {
                return rhBusiness;
            }

            public void setRhBusiness(RhBusinessBean rhBusiness) {
                this.rhBusiness = rhBusiness;
            }

            /**
             * The collected merchant; only the fields read are kept.
             */
            public static class RhBusinessBean {
                private String id;
                private String busName;
                private String picUrl;
                private String busAddress;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getBusName() {
                    return busName;
                }

                public void setBusName(String busName) {
                    this.busName = busName;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public void setPicUrl(String picUrl) {
                    this.picUrl = picUrl;
                }

                public String getBusAddress() {
                    return busAddress;
                }

                public void setBusAddress(String busAddress) {
                    this.busAddress = busAddress;
                }
            }
        }
    }
}
