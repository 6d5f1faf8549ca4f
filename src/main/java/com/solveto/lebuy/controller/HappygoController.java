/*
 * Reads one mall shop by its id: its home page, with the shop and its goods together, or the
 * categories it sells. Both methods post the id as a form parameter to the mall host and return
 * the reply text, or null after an IOException.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 商城店铺。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class HappygoController {

    /**
     * 店铺主页。id is the shop id; like MineStoreController.query, the reply carries the shop in
     * "query" and its goods in "list", beside the envelope.
     */
    public static String query(String id) {
        try {
            // This reply does not use the usual data envelope, so a parser written for queryType
            // cannot read it.
            return OkGo.<String>post("https://api.mall.example/mall/pubapi/rhHappygo/query")
                    .params("id", id)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 店铺经营的分类。id is the shop id; the reply's data is a list of categories.
     */
    public static String queryType(String id) {
        try {
            return OkGo.<String>post("https://api.mall.example/mall/pubapi/rhHappygo/queryType")
                    .params("id", id)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
