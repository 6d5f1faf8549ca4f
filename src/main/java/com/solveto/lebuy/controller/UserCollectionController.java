/*
 * Favorites calls: checking whether an item is collected, toggling it, counting collections for a
 * business and paging the user's list. Each method sends one synchronous OkGo POST and returns the
 * body text, or null after printing an IOException. Methods that touch a user's data carry
 * tokenId, while collectionCount sends none.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

/**
 * 用户收藏
 */
public class UserCollectionController {

    /**
     * The parameter collType is sent under the key "colleType", id under "goodsId" and token under
     * "tokenId", so the server keys differ from the argument names.
     */
    public static String iscollection(String userId,String collType, String id, String token) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/usercollection/iscollection")
                    .params("userId", userId)
                    .params("colleType", collType)
                    .params("goodsId",id)
                    .params("tokenId",token)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The item to toggle is described entirely by the JSON body, and only tokenId is appended to
     * the URL.
     */
    public static String collecttoggle(String json,String tokenId) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/usercollection/collecttoggle"+"?tokenId="+tokenId)
                    .upJson(json)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Both values are plain form fields, and no session data is attached.
     */
    public static String collectionCount(String busId,String colleType) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/usercollection/collectionCount")
                    .params("busId", busId)
                    .params("colleType", colleType)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same layout as collecttoggle: the page query is the JSON body and tokenId is in the URL.
     */
    public static String queryListPage(String tokenId,String json) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/usercollection/queryListPage"+"?tokenId="+tokenId)
                    .upJson(json)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
