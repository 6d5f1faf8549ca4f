/*
 * Comment-related calls: ratings and comment pages for a business, the user's own comments, order
 * and shop lookups, and two ways to submit a comment. Every method runs one blocking OkGo request
 * and returns the raw body text, or prints the stack trace and returns null on IOException. The
 * two submit methods share a step that flattens an array of picture strings into one text field
 * before posting. The three queryBusinessComment variants take the same arguments and differ only
 * in the endpoint path.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Response;

/**
 * 用户评论
 */
public class UserCommentController {

    /**
     * The argument id is sent under the form key "happgoId".
     */
    public static String selectHappgoGrade(String id) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/userComment/selectHappgoGrade")
                    .params("happgoId", id)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The paging JSON is the body, while busId and commType go on the URL as given. For example,
     * id "7" and type "1" give "?busId=7&commType=1".
     */
    public static String queryBusinessComment(String json, String id,String type) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/userComment/queryBusinessComment"+"?busId="+id+"&commType="+type)
                    .upJson(json)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Same request shape as queryBusinessComment, sent to the picture-listing path.
     */
    public static String queryBusinessCommentForPic(String json, String id,String type) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/userComment/queryBusinessCommentForPic"+"?busId="+id+"&commType="+type)
                    .upJson(json)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Same request shape again; only the path differs.
     */
    public static String queryBusinessCommentReturn(String json, String id,String type) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/userComment/queryBusinessCommentForReturn"+"?busId="+id+"&commType="+type)
                    .upJson(json)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Scoped by tokenId instead of a busId. commType and the JSON page body work as in the
     * business queries.
     */
    public static String queryMyComment(String tokenId,String type, String json) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userComment/queryMyComment"+"?tokenId="+tokenId+"&commType="+type)
                    .upJson(json)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same selectbyid GET as MineStoreController.getStoreOrderInfo, but writes the three
     * values into the URL instead of passing them as params.
     */
    public static String getOrderInfo(String tokenId, String userId, String orderId) {
        String result=null;
        try {
            Response response = OkGo.<String>get("https://api.mall.example/mall/webapi/goodsorder/selectbyid"+"?tokenId="+tokenId+"&userId="+userId+"&id="+orderId)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 乐商购评论
     * @param tokenId
     * @param pics
     * @param comment
     * @param commStar
     * @param orderId
     * @param busId
     * @return
     */
    public static String userCommentOrder(String tokenId, String[] pics, String comment,String commStar, String orderId, String busId, String goodsId) {

        // Arrays.toString wraps the elements in brackets joined by ", ", and the substring drops
        // the first and last characters. So ["a.jpg","b.jpg"] becomes "[a.jpg, b.jpg]" and then
        // "a.jpg, b.jpg" (note the space after the comma), and an empty array becomes "[]" and
        // then "".
        String commPic = Arrays.toString(pics).substring(1, Arrays.toString(pics).length() -1);


        String result = null;
        try {
            // busType is always the fixed string "4". goodsId is also sent, which
            // leagueShopComment does not send.
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userComment/goodsOrderAdd")
                    .params("tokenId",tokenId)
                    .params("commPic",commPic)
                    .params("comment",comment)
                    .params("commStar",commStar)
                    .params("orderId",orderId)
                    .params("busId",busId)
                    .params("busType","4")
                    .params("goodsId",goodsId)
                    .execute();
            result = response.body().string();
        } catch (IOException e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Looks up a business by the id in the URL, with no session data.
     */
    public static String queryLeagueShop(String busId) {
        String result=null;
        try {
            Response response = OkGo.<String>post("https://api.mall.example/mall/pubapi/rhbusiness/query"+"?id="+busId)
                    .execute();
            result=response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 联盟店评论
     * @param pics
     * @param comment
     * @param commStar
     * @param orderId
     * @param busId
     * @return
     */
    public static String leagueShopComment(String tokenId, String[] pics, String comment,String commStar, String orderId, String busId) {

        // Flattens the picture array into one comma-separated string, the same way
        // userCommentOrder does.
        String commPic = Arrays.toString(pics).substring(1, Arrays.toString(pics).length() -1);

        String result = null;
        try {
            // Posts to the plain add path without busType or goodsId; the other fields match
            // userCommentOrder.
            Response response = OkGo.<String>post("https://api.mall.example/mall/webapi/userComment/add")
                    .params("tokenId",tokenId)
                    .params("commPic",commPic)
                    .params("comment",comment)
                    .params("commStar",commStar)
                    .params("orderId",orderId)
                    .params("busId",busId)
                    .execute();
            result = response.body().string();
        } catch (IOException e){
            e.printStackTrace();
        }

        return result;
    }
}
