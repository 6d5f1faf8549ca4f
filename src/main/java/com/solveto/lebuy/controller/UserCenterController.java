/*
 * Client calls for the signed-in user's account center: profile and balance lookups, password
 * changes, push registration, referral statistics, the user list and one account switch. Each
 * static method issues one synchronous OkGo request, reads the body into a String and returns it
 * unparsed. An IOException is printed and becomes a null return. Nothing is cached or shared, so
 * each call stands alone, and every method takes tokenId and userId. The four userMess overloads
 * hit the same endpoint and differ only in which flag fields they add to the form.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Response;

/**
 * 用户中心相关
 */
public class UserCenterController {

    /**
     * Builds the form in a separate HttpParams object. The request matches passing the two params
     * inline, with no flag fields.
     */
    public static String userMess(String tokenId,String userId){
        HttpParams httpParams = new HttpParams();//请求参数
        httpParams.put("tokenId",tokenId);
        httpParams.put("userId",userId);
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/userMess")
                    .params(httpParams)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * This is a GET, so all five values become query parameters. cno is always the literal
     * "Android", and checkUserId is sent beside the caller's own userId.
     */
    public static String getFMMnums(String vno,String tokenId,String userId,String checkUserId) {
        String result = null;
        try {
            Response response = OkGo.<String>get("https://api.mall.example/mall/webapi/userCenter/myReferrerStatistics")
                    .params("vno",vno)
                    .params("cno","Android")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("checkUserId",checkUserId)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds isDiamond, isDisDiamond and isPoint to the base two fields. The order of the params
     * calls does not matter for a form body.
     */
    public static String userMess(String tokenId,String userId,String isDiamond,String isDisDiamond, String isPoint){
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/userMess")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("isDisDiamond",isDisDiamond)
                    .params("isDiamond",isDiamond)
                    .params("isPoint",isPoint)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same endpoint, but it sends isMoney and isPoint instead of the diamond flags.
     */
    public static String userMess(String tokenId,String userId,String isMoney, String isPoint){
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/userMess")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("isMoney",isMoney)
                    .params("isPoint",isPoint)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Adds only isDisDiamond, so this is the smallest of the flagged variants.
     */
    public static String userMess(String tokenId,String userId,String isDisDiamond){
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/userMess")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("isDisDiamond",isDisDiamond)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The old and new login passwords go as plain form fields in one POST. Whether the change
     * worked is only in the returned text, because this method never inspects it.
     */
    public static String updateLoginPwd(String tokenId,String userId,String oldPwd,String pwd) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/updateLoginPwd")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .params("oldPwd",oldPwd)
                    .params("pwd",pwd)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same field layout as updateLoginPwd, but sent to the payment-password path.
     */
    public static String updatePayPwd(String tokenId,String userId,String oldPwd,String pwd) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/updatePayPwd")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("oldPwd",oldPwd)
                    .params("pwd",pwd)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike updatePayPwd, this sends no oldPwd field, only the new pwd.
     */
    public static String addPayPwd(String tokenId,String userId,String pwd) {
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/addPayPwd")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("pwd",pwd)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 我的用户
     * @return
     */
    public static String myUser(String tokenId, String userId, String json){
        // The page request is the JSON body, and the session pair is appended to the URL as given.
        String result = null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/myUser"+"?tokenId="+tokenId +"&userId="+userId)
                    .upJson(json)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 推送注册
     * @param tokenId
     * @param userId
     * @param regId
     * @return
     */
    public static String userMessReg(String tokenId,String userId, String regId){
        String result = null;
        try {
            // The form key is "RegId" with a capital R, not the regId spelling of the parameter,
            // and the server receives exactly that key.
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/userMessReg")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("RegId",regId)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 设置用户转让保证金开关(是否可以发布转让保证金)
     * @return
     */
    public static String changeSellDiamondStatus(String tokenId, String userId, int isOpen){
        String result = null;
        try {
            // The int isOpen is sent as its decimal text, so 1 becomes the form value "1".
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userCenter/openSellDiamond")
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("isOpen",isOpen)
                    .execute();
            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
