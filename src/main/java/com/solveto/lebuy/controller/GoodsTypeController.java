/*
 * Fetches the enjoy-space category tree by posting the parent id and returning the raw reply text.
 * The call blocks the caller until the reply arrives. After an IOException it returns null, so
 * callers must check for null before parsing.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 乐享空间商品分类。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class GoodsTypeController {

    /**
     * 分类树。parentId "0" asks for the top level with each category's children in node.
     */
    public static String selectParent(String parentId) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhgoodstype/selectParent")
                    .params("parentId", parentId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
