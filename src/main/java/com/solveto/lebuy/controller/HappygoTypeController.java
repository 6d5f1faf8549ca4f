/*
 * Fetches one level of mall categories per call, so a caller walks the tree by passing each
 * returned category id back as parentId. ToBeShopperController uses the "0" form to list business
 * scopes.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 商城商品分类。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class HappygoTypeController {

    /**
     * 下级分类。parentId "0" gives the top level, a category id its children; the reply's data is
     * a flat list.
     */
    public static String slectHayypgoType(String parentId) {
        try {
            return OkGo.<String>post("https://api.mall.example/mall/pubapi/rhHappygoType/selectHappygoType")
                    .params("parentId", parentId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
