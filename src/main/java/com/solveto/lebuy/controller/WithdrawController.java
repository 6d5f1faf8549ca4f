/*
 * Sends withdrawal requests and fetches withdrawal history through blocking OkGo POSTs, returning
 * the raw response body, or null if an IOException is thrown; callers must stay off the main
 * thread.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class WithdrawController {

    /**
     * 提现申请
     */
    public static String insert(String tokenId, String userId, String userType,
                                String actualMoney, String cardId, String accountId,
                                String memberName, String cardCode, String branchName) {
        String result = null;
        try {
            // tokenId is appended to the URL and everything else goes as form fields. branchName
            // is sent under the key bankName.
            Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/Withdraw/insert" + "?" + "tokenId=" + tokenId)
                    .params("userId", userId)
                    .params("userType", userType)
                    .params("actualMoney", actualMoney)
                    .params("cardId", cardId)
                    .params("accountId", accountId)
                    .params("memberName", memberName)
                    .params("cardCode", cardCode)
                    .params("bankName", branchName)
                    .execute();

            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 提现记录
     */
    public static String select(String tokenId, String json) {
        String result = null;
        try {
            // The JSON string is the whole request body, and its fields are up to the caller. The
            // token travels only in the query string.
            Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/Withdraw/select" + "?" + "tokenId=" + tokenId)
                    .upJson(json)
                    .execute();

            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

}
