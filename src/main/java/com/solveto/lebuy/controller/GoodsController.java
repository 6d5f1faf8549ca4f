/*
 * Fetches enjoy-space goods: a paged list, and one item's detail in a public form and a logged-in
 * form. query and query2 take the same id but post to the public and the user-scoped path. query2
 * also sends userId and tokenId as form parameters beside the id.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 乐享空间商品。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class GoodsController {

    /**
     * 商品分页列表。json is sent as the raw request body: {current, size, orderByField,
     * condition:{sortTwo}}.
     */
    public static String queryListPage(String json) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhgoods/queryListPage")
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null only after an IOException; a page with no goods still comes back as a reply body.
        return null;
    }

    /**
     * 商品详情。id goes as a form parameter.
     */
    public static String query(String id) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhgoods/query")
                    .params("id", id)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 下单前的商品详情：the logged-in variant of query, which adds how many this user may still
     * buy (userCanBuyAFew).
     */
    public static String query2(String id, String userId, String tokenId) {
        try {
            // Needs both credentials, so it fits only a logged-in user; otherwise query serves the
            // same id.
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/webapi/rhgoods/query")
                    .params("id", id)
                    .params("userId", userId)
                    .params("tokenId", tokenId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
