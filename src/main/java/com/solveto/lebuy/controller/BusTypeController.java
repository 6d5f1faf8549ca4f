/*
 * Fetches the business category hierarchy in two forms: the whole tree at once through selectAll,
 * or one level at a time through selectLevle. Both take the parent to start from. They differ in
 * HTTP method and in reply shape, so code that moves from one to the other must change its parsing
 * too.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 业务分类。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class BusTypeController {

    /**
     * 分类树。parentId "0" asks for the whole tree from the top; the reply's data is a list whose
     * entries carry the category in parent and its sub-categories in node.
     */
    public static String selectAll(String parentId) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhbustype/selectAll")
                    .params("parentId", parentId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 某一级的分类。parentId "0" gives the first level, a type number its children. Unlike
     * selectAll, the reply is a bare JSON array of {typeName, typeNum}, with no envelope.
     */
    public static String selectLevle(String parentId) {
        try {
            // A GET, so parentId travels in the query string, unlike the form post in selectAll.
            return OkGo.<String>get("https://api.shop-backend.example" + "/rhzt/pubapi/rhbustype/selectLevle")
                    .params("parentId", parentId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
