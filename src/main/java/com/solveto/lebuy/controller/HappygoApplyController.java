/*
 * Fetches mall goods from the mall host: one item by id, or a page filtered by shop, two category
 * levels and a sort order. Both methods post to the same public path family, block until the reply
 * arrives, and return its text, or null after an IOException.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 商城（店铺）商品。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class HappygoApplyController {

    /**
     * 商品详情。id goes as a form parameter; the reply's data is one goods record with its shop
     * id in goId.
     */
    public static String query(String id) {
        try {
            return OkGo.<String>post("https://api.mall.example/mall/pubapi/rhHappygoApply/query")
                    .params("id", id)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 商品分页列表。json is sent as the raw request body: {current, size, orderByField,
     * condition:{goId, goodsType1, goodsType2, sortord}}.
     */
    public static String queryList(String json) {
        try {
            // Every filter travels inside json, so an unused filter is left out of the body by the
            // caller; this method adds nothing of its own.
            return OkGo.<String>post("https://api.mall.example/mall/pubapi/rhHappygoApply/queryList")
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
