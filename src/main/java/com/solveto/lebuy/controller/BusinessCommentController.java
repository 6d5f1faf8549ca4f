/*
 * Reads the goods placed in a recommendation slot, either as one flat list through query or
 * grouped by category through queryType. Both post the slot type as a form parameter and return
 * the reply text, or null after an IOException. They differ only in path and in how the reply
 * groups the goods.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 推荐商品（精选）。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class BusinessCommentController {

    /**
     * 推荐位上的商品。type names the slot ("31" is the selected-goods slot on the home and shop
     * pages); the reply's data is a list of goods.
     */
    public static String query(String type) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhbusinesscomment/query")
                    .params("type", type)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A server-side error still returns its body here; null means only that the request
        // failed.
        return null;
    }

    /**
     * 精选商品按分类分组。The reply's data is a list of categories, each with typeId, typeName and
     * its goods in typeGoods.
     */
    public static String queryType(String type) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhbusinesscomment/queryType")
                    .params("type", type)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
