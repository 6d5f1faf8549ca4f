/*
 * Coupon and discount-card calls: a check for showing the coupon dialog, list queries by status or
 * type, a detail lookup and a typed list request with a fixed range. Each static method performs
 * one synchronous OkGo POST and returns the body text unparsed, or null after printing an
 * IOException. The list methods take a prebuilt JSON body, so paging and any user identity must be
 * inside that JSON, while the others send form fields.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

/**
 * 用户优惠卡相关
 */
public class UserDiscountCardController {

    /**
     * 是否显示优惠券弹窗
     */
    public static String isShowCouponDialog(String token,String userId) {
        // tokenId and userId go as form fields to a pubapi path.
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/webUser/checkCoupon")
                    .params("tokenId", token)
                    .params("userId", userId)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询过期和已用优惠券列表
     * @param json
     * @return
     */
    public static String getCardExpiredList(String json) {

        String result = null;
        try {
            // The caller's JSON is the only input, and this method attaches no session data.
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/couponUser/getListM")
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询全部优惠券
     * @param json
     * @return
     */
    public static String getAllDiscountCardList(String json) {
        String result = null;
        try {
            // Same shape as getCardExpiredList, sent to the getList path instead of getListM.
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/couponUser/getList")
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 查询优惠卡详情
     * @param userId
     * @param tokenId
     * @param couponId
     * @return
     */
    public static String getDiscountCardDetails(String userId,String tokenId, String couponId) {

        String result = null;
        try {
            // Three form fields pick one coupon for the given user, and the method returns its
            // detail text.
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/couponUser/getCoupon")
                    .params("userId",userId)
                    .params("tokenId",tokenId)
                    .params("couponId",couponId)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Only the caller's JSON is sent, even though the path is under webapi like the calls that
     * carry tokenId.
     */
    public static String getDiscountCardListByTypeOrTime(String json) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/couponUser/getTypeList")
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 使用优惠卡购买钻石
     * @param userId
     * @param tokenId
     * @param type
     * @return
     */
    public static String buyDiamondByDiscountCard(String userId,String tokenId, String type) {

        String result = null;
        try {
            // Hits the same getTypeList path as getDiscountCardListByTypeOrTime, but sends form
            // fields instead of JSON. range is always the literal "z".
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/couponUser/getTypeList")
                    .params("userId",userId)
                    .params("tokenId",tokenId)
                    .params("type",type)
                    .params("range","z")
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
