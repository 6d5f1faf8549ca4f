/*
 * Sends withdrawal requests and queries as blocking POSTs, each with tokenId appended to the URL,
 * and returns the response body text, or null on an IOException.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class CommunityController {

    /**
     * Several parameter names differ from the form keys they fill: accountCardId is sent as
     * accountId, accountPayee as memberName, accountCode as cardCode and accountBank as bankName.
     */
    public static String insert(String tokenId, String userId, String userType, String actualMoney,
                                String cardId, String accountCardId, String accountPayee,
                                String accountCode, String accountBank) {
        String url = "https://api.shop.example/app/webapi/Withdraw/insert" +"?tokenId="+tokenId;
        try {
            Response execute = OkGo.<String>post(url)
                    .params("userId",userId)
                    .params("userType",userType)
                    .params("actualMoney",actualMoney)
                    .params("cardId",cardId)
                    .params("accountId",accountCardId)
                    .params("memberName",accountPayee)
                    .params("cardCode",accountCode)
                    .params("bankName",accountBank)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike insert, this method adds no userId; apart from tokenId in the URL, only the given
     * JSON string is sent, as the body.
     */
    public static String select(String tokenId,String json) {
        String url = "https://api.shop.example/app/webapi/Withdraw/select" +"?tokenId="+tokenId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json).execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }
}
