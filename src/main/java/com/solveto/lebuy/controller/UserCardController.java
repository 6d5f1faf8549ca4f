/*
 * Manages the user's bank cards: listing them, listing the banks a card can belong to, and adding,
 * changing or deleting cards. The card list sends paging JSON with tokenId and userId in the URL.
 * The bank list posts to the public path with no credentials. The write calls send every field as
 * a form parameter with only tokenId in the URL.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 银行卡。Each call blocks on execute() and returns the response body, or null after an
 * IOException. Same host as WithdrawController, which pays out to these cards.
 */
public class UserCardController {

    /**
     * 我的银行卡。json is the paging body {condition:{userId}, current, size}; the reply's data
     * holds the cards in records.
     */
    public static String selectcard(String userId, String tokenId, String json) {
        try {
            // The paging JSON fills the body, so tokenId and userId are appended in that order.
            // For example, tokenId "t1" and userId "u1" make the path end in
            // selectcard?tokenId=t1&userId=u1.
            return OkGo.<String>post("https://api.vendor.example/app/webapi/userCard/selectcard" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 可选的银行。The reply's data is the list itself.
     */
    public static String selectbank(String json) {
        try {
            // Unlike every other call here, this one carries no tokenId or userId, in the URL or
            // as parameters.
            return OkGo.<String>post("https://api.vendor.example/app/pubapi/userCard/selectbank")
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 新增银行卡。userType and cardType are both "1" from the caller; isDefault is "1" or "0".
     */
    public static String insert(String userId, String tokenId, String userType, String bankId,
                                String name, String cardType, String cardCode, String bankName,
                                String bankBranchName, String mobile, String isDefault) {
        try {
            // Only tokenId is in the URL; userId and all the card fields go as form parameters,
            // each under the same name as its argument.
            return OkGo.<String>post("https://api.vendor.example/app/webapi/userCard/insert" + "?tokenId=" + tokenId)
                    .params("userId", userId)
                    .params("userType", userType)
                    .params("bankId", bankId)
                    .params("name", name)
                    .params("cardType", cardType)
                    .params("cardCode", cardCode)
                    .params("bankName", bankName)
                    .params("bankBranchName", bankBranchName)
                    .params("mobile", mobile)
                    .params("isDefault", isDefault)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null only after an IOException; a refused card still comes back as a reply body.
        return null;
    }

    /**
     * 修改银行卡：the same fields as insert plus the card's id.
     */
    public static String modify(String userId, String tokenId, String userType, String bankId,
                                String name, String cardType, String cardCode, String bankName,
                                String bankBranchName, String mobile, String isDefault, String id) {
        try {
            // The parameters match insert's in the same order with id added last, so a caller
            // passing arguments by position must put the card id at the end.
            return OkGo.<String>post("https://api.vendor.example/app/webapi/userCard/modify" + "?tokenId=" + tokenId)
                    .params("id", id)
                    .params("userId", userId)
                    .params("userType", userType)
                    .params("bankId", bankId)
                    .params("name", name)
                    .params("cardType", cardType)
                    .params("cardCode", cardCode)
                    .params("bankName", bankName)
                    .params("bankBranchName", bankBranchName)
                    .params("mobile", mobile)
                    .params("isDefault", isDefault)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除银行卡。ids is one id or several joined with commas.
     */
    public static String delBatchByIds(String userId, String tokenId, String ids) {
        try {
            // ids is sent as one string, so deleting cards "12" and "15" means passing "12,15".
            // The userId form parameter goes beside it.
            return OkGo.<String>post("https://api.vendor.example/app/webapi/userCard/delBatchByIds" + "?tokenId=" + tokenId)
                    .params("userId", userId)
                    .params("ids", ids)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
