/*
 * Drives a merchant application: listing the business scopes, getting WeChat pay parameters for
 * the entry fee, and updating the application. The scopes come from HappygoTypeController. The fee
 * call goes to the backend host and the update to the mall host; each returns the raw reply text,
 * or null after an IOException.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 商家入驻申请。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class ToBeShopperController {

    /**
     * 经营范围：商城的一级分类（HappygoTypeController.slectHayypgoType("0")）。
     */
    public static String getShopperCatogeryList() {
        return HappygoTypeController.slectHayypgoType("0");
    }

    /**
     * 入驻费的微信支付参数。id is the application id; like the other wapPay endpoints it goes as
     * state with code "2".
     */
    public static String getApplicateShopperInfo(String id) {
        try {
            // The application id goes under the parameter name state and the fixed "2" under code,
            // so these names must stay as they are even though they don't describe the values.
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/wapPayhappygo")
                    .params("state", id)
                    .params("code", "2")
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改申请。json is sent as the raw request body; the token goes in the URL.
     */
    public static String upDataApplicateShopperInfo(String tokenId, String json) {
        try {
            // The body is taken by json, so the token can only go in the URL query.
            return OkGo.<String>post("https://api.mall.example/mall/webapi/rhHappygo/updateApply" + "?tokenId=" + tokenId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
