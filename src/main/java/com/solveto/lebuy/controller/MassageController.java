/*
 * Covers the user's messages and the status of a merchant application, all on the mall host. query
 * lists the messages, querySelect opens one, and getMakerStoreStaus reads the application. Each
 * posts its ids as form parameters, blocks until the reply arrives, and returns the reply text.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 消息，以及商家入驻申请的状态。Each call blocks on execute() and returns the response body, or null
 * after an IOException.
 */
public class MassageController {

    /**
     * 我的消息。The reply's data is the list of messages.
     */
    public static String query(String tokenId, String userId) {
        try {
            return OkGo.<String>post("https://api.mall.example/mall/webapi/message/query")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 消息详情。The caller reads the message fields from the top level of the reply, not from
     * data.
     */
    public static String querySelect(String id, String tokenId) {
        try {
            // Unlike query, this call sends no userId; the message is chosen by id and the token
            // alone.
            return OkGo.<String>post("https://api.mall.example/mall/webapi/message/querySelect")
                    .params("id", id)
                    .params("tokenId", tokenId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 商家入驻申请。The reply's data is a list holding the user's application; the callers use
     * the first entry.
     */
    public static String getMakerStoreStaus(String userId, String tokenId) {
        try {
            // Posts to the shop application path rather than a message path, using the same
            // tokenId and userId pair as query.
            return OkGo.<String>post("https://api.mall.example/mall/webapi/rhHappygo/queryApply")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
