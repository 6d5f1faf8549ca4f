/*
 * Wraps the merchant-side store endpoints of the mall backend as static, blocking HTTP calls that
 * each return the raw response body text. Every method builds one OkGo request, runs it with
 * execute() on the calling thread, and reads the whole body with string(). None of them parses the
 * reply, so callers interpret the JSON themselves. No state is kept between calls, but most
 * methods need the session pair tokenId and userId, sent either as params or pasted onto the URL.
 * Any IOException, from the network or from reading the body, is printed and turns into a null
 * return, so callers must handle null.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

/**
 * 商家版我的店铺API
 */
public class MineStoreController {
    /**
     * Posts tokenId and name as form fields and returns the reply text.
     */
    public static String query(String tokenId, String name) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/rhHappygo/queryGo")
                    .params("tokenId", tokenId)
                    .params("name",name)
                    .execute();
            // Returning here, or falling through to the final return after a caught exception,
            // keeps one contract: body text on success and null on failure.
            result = response.body().string();
            return result;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The caller's JSON is the request body, while tokenId and userId are appended to the URL text
     * exactly as given; for example tokenId "t1" and userId "42" produce
     * "...appQueryListPageMerchant?tokenId=t1&userId=42".
     */
    public static String getStoreOrderList(String tokenId, String userId, String json) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/goodsorder/appQueryListPageMerchant" + "?tokenId=" + tokenId + "&userId=" + userId)//appQueryListPageMerchant
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This is a GET, so OkGo puts id, tokenId and userId in the query string and there is no body.
     */
    public static String getStoreOrderInfo(String id, String tokenId, String userId) {
        String result = null;
        try {
            Response response = OkGo.<String>get("https://api.mall.example/mall//webapi/goodsorder/selectbyid")
                    .params("id", id)
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取物流公司列表 固定url
     * @return
     */
    public static String getLogisCompanyList() {
        // The dictionary type is fixed in the URL, so the call takes no arguments and sends no
        // session data.
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//pubapi/app/selectDic?dicType=EXPRESSAGE_CODE")
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Order id and the four courier values go as form fields, and the session pair rides on the
     * URL. Success or failure is only visible in the returned text, because the method never
     * inspects it.
     */
    public static String sendGood(String tokenId, String userId, String id, String courierCode,
                                  String courierCompany, String courierNo, String courierRemarks) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/goodsorder/modifyApp" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .params("id", id)
                    .params("courierCode",courierCode)
                    .params("courierCompany",courierCompany)
                    .params("courierNo",courierNo)
                    .params("courierRemarks",courierRemarks)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The request carries no body or params, so the session pair on the URL is the whole input.
     */
    public static String getStoreIncome(String tokenId, String userId) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/findAccountNumber" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    //selectHappygoAccLogList
    public static String getStoreSettlementRecords(String tokenId, String userId, String json) {
        // Same shape as getStoreOrderList: the page query is the JSON body and the session pair is
        // appended to the URL.
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/selectHappygoAccLogList" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the comment list page that matches the caller's JSON filter, with the session pair
     * in the URL.
     */
    public static String getStoreOrderComment(String tokenId, String userId, String json) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/userComment/selectAppHappygoList" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends no session data: a GET with only the comment id appended to the URL.
     */
    public static String getStoreOrderCommentInfo(String id) {
        String result = null;
        try {
            Response response = OkGo.<String>get("https://api.mall.example/mall//pubapi/userComment/selectCommentOne"+"?id="+id)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The reply content travels in the caller's JSON body. tokenId and userId are on the URL as in
     * the other merchant calls.
     */
    public static String shopperComment(String tokenId, String userId, String json) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/userComment/replyHappygoComment" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * All three values, including the order id, go in the query string, and the POST has no body
     * fields.
     */
    public static String shopperApplicateSettlement(String tokenId, String userId, String id) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall//webapi/goodsorder/applyforClearingApp" + "?tokenId=" + tokenId + "&userId=" + userId + "&id=" + id)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

}
