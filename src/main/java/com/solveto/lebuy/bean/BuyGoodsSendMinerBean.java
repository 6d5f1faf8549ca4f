/*
 * Holds the reply for a mining machine on sale: the code, the goods in obj and the size choices in
 * type. Nothing is parsed or checked here; callers convert the price strings.
 */
package com.solveto.lebuy.bean;

import java.util.ArrayList;

/**
 * Reply describing a mining machine for sale: the goods (obj) and its size choices (type).
 * The type parameter is not used by any field; callers name the class as X<X> in their
 * TypeReference, so it only has to exist.
 * Callers hold it as a raw type, which erases generic member types; so type is a named list
 * class rather than a plain List of TypeBean, and get(i) still returns a TypeBean.
 */
public class BuyGoodsSendMinerBean<T> {
    /**
     * A String, so callers compare it with equals.
     */
    private String code;
    private ObjBean obj;
    /**
     * Null when the reply carries no sizes. Since TypeList is an ArrayList, callers iterate and
     * index it like any list.
     */
    private TypeList type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * obj and type are returned as the stored references, not copies, so a caller's changes show
     * in the bean.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public TypeList getType() {
        return type;
    }

    public void setType(TypeList type) {
        this.type = type;
    }

    /**
     * The machine. The auditPrice values are read with Float.valueOf, so they are numeric strings:
     * 1 is the cash price, 2 乐钻, 3 乐享金 and 4 the cash part of a mixed price.
     */
    public static class ObjBean {
        private String id;
        private String goodsName;
        private String goodsMainPic;
        private String goodsPromise;
        private String ruleStatus; // "1" or "2" limit who may buy
        /**
         * Example: "199.00" gives 199.0f. A null or empty value makes Float.valueOf throw, so each
         * price that is read must be present. Float also cannot hold most decimal fractions
         * exactly.
         */
        private String auditPrice1;
        private String auditPrice2;
        private String auditPrice3;
        private String auditPrice4;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getGoodsPromise() {
            return goodsPromise;
        }

        public void setGoodsPromise(String goodsPromise) {
            this.goodsPromise = goodsPromise;
        }

        public String getRuleStatus() {
            return ruleStatus;
        }

        public void setRuleStatus(String ruleStatus) {
            this.ruleStatus = ruleStatus;
        }

        public String getAuditPrice1() {
            return auditPrice1;
        }

        public void setAuditPrice1(String auditPrice1) {
            this.auditPrice1 = auditPrice1;
        }

        public String getAuditPrice2() {
            return auditPrice2;
        }

        public void setAuditPrice2(String auditPrice2) {
            this.auditPrice2 = auditPrice2;
        }

        public String getAuditPrice3() {
            return auditPrice3;
        }

        public void setAuditPrice3(String auditPrice3) {
            this.auditPrice3 = auditPrice3;
        }

        public String getAuditPrice4() {
            return auditPrice4;
        }

        public void setAuditPrice4(String auditPrice4) {
            this.auditPrice4 = auditPrice4;
        }
    }

    /**
     * One size choice.
     */
    public static class TypeBean {
        /**
         * The only field, so a size choice is known just by its name; two sizes with the same name
         * can't be told apart.
         */
        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * A list of TypeBean with a name of its own (see the class comment).
     */
    public static class TypeList extends ArrayList<TypeBean> {
    }
}
