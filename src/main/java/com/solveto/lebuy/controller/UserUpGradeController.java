/*
 * Wraps the app server's user-upgrade calls as blocking static HTTP requests made through OkGo: a
 * Qiniu upload token fetch, avatar update, maker or brand applications and renewals,
 * combined-store applications, and their list and record queries. Each method builds one request,
 * runs it synchronously with execute() and returns the raw response body as a String for the
 * caller to parse, or null when an IOException is thrown. Because execute() blocks, callers must
 * run these methods off the Android main thread. The methods share no state and need no call
 * order, beyond being passed a current tokenId where one is asked for.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class UserUpGradeController {

    /**
     * 获取七牛云token
     */
    public static String getQiniuToken() {

        // Stays null if the request throws, so null is the failure signal callers must check
        // before parsing.
        String qiniuToken = null;
        try {
            Response response = OkGo.<String>get("https://api.vendor.example/app/pubapi/webobtainqiniukey/gettoken")
                    .execute();

            // string() reads the whole body at once, and a body can be read only once. No status
            // check is made here, so the text of an error response is returned as well.
            qiniuToken = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return qiniuToken;
    }


    /**
     * 上传用户头像
     */
    public static String upHeadIco(String tokenID, String userId, String imgUrl) {

        String result = null;
        try {
            // tokenId is put into the URL as is, while userId and img are added by OkGo as request
            // parameters, so the token must already be URL-safe.
            Response response = OkGo.<String>get("https://api.vendor.example/app/webapi/webUser/updateImg" + "?" + "tokenId=" + tokenID)
                    .params("userId", userId)// 用户ID
                    .params("img", imgUrl)// 图片地址
                    .execute();

            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 申请制造商或者品牌商
     */
    public static String toBeMakerOrMember(String tokenID, String userId, String applyRole,
                                           String applyMoney, String userImg, String formRole,
                                           String phoneNum, String applyNo, String userName,
                                           String userCode) {

        String json = null;
        try {

            // applyRole 为 "2" 时不提交手机号码
            if (applyRole.equals("2")) {

                Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/rhbusinessorder/insertorder")
                        .params("tokenId", tokenID)// 凭证
                        .params("userId", userId)// 用户id
                        .params("applyRole", applyRole)
                        .params("applyMoney", applyMoney)// 缴费金额
                        .params("userImg", userImg)// 用户头像
                        .params("formRole", formRole)// 缴费人角色
                        .params("userName", userName)// 缴费人
                        .params("userCode", userCode)// 用户编号
                        .params("applyNo", applyNo)
                        .execute();

                json = response.body().string();

            } else {

                // Any other applyRole, for example "1", sends phoneNum along with the same fields.
                Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/rhbusinessorder/insertorder")
                        .params("tokenId", tokenID)// 凭证
                        .params("userId", userId)// 用户id
                        .params("applyRole", applyRole)
                        .params("applyMoney", applyMoney)// 缴费金额
                        .params("userImg", userImg)// 用户头像
                        .params("formRole", formRole)// 缴费人角色
                        .params("phoneNum", phoneNum)// 手机号码
                        .params("applyNo", applyNo)
                        .params("userName", userName)// 缴费人
                        .params("userCode", userCode)// 用户编号

                        .execute();

                json = response.body().string();
            }


        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }


    /**
     * 获取信息（制造商/品牌商）
     *
     * @param role 角色
     */
    public static String getMakerAndMember(String role) {

        String makerAndMember = null;
        try {
            // code is fixed at "2" and role goes out as state, so the same endpoint answers for
            // each role value.
            Response response = OkGo.<String>post("https://api.vendor.example/app/pubapi/wapPayrole")
                    .params("code", "2")
                    .params("state", role)
                    .execute();

            makerAndMember = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return makerAndMember;
    }


    /**
     * 续费申请制造商/品牌商
     */
    public static String reNewMakerOrMember(String tokenID, String userId, String formType,
                                            String applyMoney, String applyStatus, String cardNo,
                                            String phoneNumber) {

        String json = null;
        try {

            // Reuses the insertorder endpoint of toBeMakerOrMember with fewer fields. formType is
            // sent as applyRole, applyStatus as formRole and cardNo as applyNo, and no avatar,
            // name or user code is sent.
            Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/rhbusinessorder/insertorder")
                    .params("tokenId", tokenID)// 凭证
                    .params("userId", userId)// 用户id
                    .params("applyRole", formType)
                    .params("applyMoney", applyMoney)// 缴费金额
                    .params("formRole", applyStatus)// 缴费人角色
                    .params("applyNo", cardNo)
                    .params("phoneNum", phoneNumber)// 手机号码
                    .execute();

            json = response.body().string();


        } catch (IOException e) {
            e.printStackTrace();
        }

        return json;
    }


    /**
     * 申请成为综合店
     */
    public static String applyToBusiness(String tokenId, String json) {
        String result = null;

        try {
            // The JSON string is posted unchanged as the request body, and the token travels in
            // the query string.
            Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/rhbusinessapply/add" + "?" + "tokenId=" + tokenId)
                    .upJson(json)
                    .execute();


            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 当前状态意向申请表
     */
    public static String intentionToApply(String tokenId, String userId, String applyName, String applyTel,
                                          String applyStatus, String typeOne, String typeTwo, int
                                                  province, int municipality, int area, String applyAddress,
                                          String remark) {
        String result = null;

        try {
            // The values are sent as form fields, and the int region codes province, municipality
            // and area go through OkGo's int overload of params.
            Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/rhroleapply/add")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .params("applyName", applyName)
                    .params("applyTel", applyTel)
                    .params("applyStatus", applyStatus)
                    .params("typeOne", typeOne)
                    .params("typeTwo", typeTwo)
                    .params("province", province)
                    .params("municipality", municipality)
                    .params("area", area)
                    .params("applyAddress", applyAddress)
                    .params("remark", remark)
                    .execute();

            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 查询综合店列表
     */
    public static String getBusinessList(String json) {
        String result = null;

        try {
            // No token is sent for this pubapi path, and the caller's JSON is posted unchanged as
            // the query body.
            Response response = OkGo.<String>post("https://api.vendor.example/app/pubapi/rhbusiness/queryListPage")
                    .upJson(json)
                    .execute();


            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * 查询综合店申请记录
     */
    public static String getBusinessRecordList(String token, int type, String json) {
        String result = null;

        try {
            // type becomes busapplyStatus in the query string: token "abc" and type 1 give
            // .../selectappy?tokenId=abc&busapplyStatus=1, with the JSON posted as the body.
            Response response = OkGo.<String>post("https://api.vendor.example/app/webapi/rhbusinessapply/selectappy" + "?"
                    + "tokenId=" + token + "&busapplyStatus=" + type)
                    .upJson(json)
                    .execute();


            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

}
