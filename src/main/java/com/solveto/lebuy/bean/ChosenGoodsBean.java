/*
 * Groups one chosen-goods category with the goods shown under it; the bean only stores what the
 * reply sends.
 */
package com.solveto.lebuy.bean;

import java.util.List;

/**
 * 精选商品的一个分类及其商品。typeId opens the category's full list.
 */
public class ChosenGoodsBean {
    private String typeId;
    private String typeName;
    /**
     * Null when the reply lists no goods, so callers check before iterating.
     */
    private List<GoodsBean> typeGoods;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<GoodsBean> getTypeGoods() {
        return typeGoods;
    }

    public void setTypeGoods(List<GoodsBean> typeGoods) {
        this.typeGoods = typeGoods;
    }
}
