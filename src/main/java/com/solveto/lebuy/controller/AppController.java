/*
 * Reads system parameters and the user's account flows: asset sums, and asset, income, point and
 * diamond records. Most methods post one request and return the raw reply text. selectParam and
 * selectDiamondLog hand off to GoodsOrderController and BlockChainController instead, so their
 * result and failure value come from those classes. Calls that take a JSON body put tokenId and
 * userId in the URL query, while the calls without a body send them as form parameters.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 系统参数与账户流水。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class AppController {

    /**
     * 乐耗（服务费）参数, as GoodsOrderController.getPayService asks it; the reply's
     * data carries TESCOCURRENCY_COST.
     */
    public static String selectParam() {
        // No request is made here; whatever getPayService returns, including its failure value,
        // passes straight through.
        return GoodsOrderController.getPayService();
    }

    /**
     * 资产汇总。The reply's data is a list of sums (accsum), one per asset row, in screen order.
     */
    public static String selectAccLogSum(String userId, String tokenId) {
        try {
            // No JSON body here, so both credentials go as form parameters.
            return OkGo.<String>post("https://api.shop.example/app/webapi/selectAccLogSum")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A server-side error still comes back as a reply body; null means only that the request
        // itself failed.
        return null;
    }

    /**
     * 资产明细。json is the paging body {condition, current, size}; the reply's data is one page
     * (records, total).
     */
    public static String selectAccLogList(String userId, String tokenId, String json) {
        try {
            // The body carries the paging JSON, so tokenId and userId are appended to the URL in
            // that order. For example, tokenId "t1" and userId "u1" make the path end in
            // selectAccLogList?tokenId=t1&userId=u1.
            return OkGo.<String>post("https://api.shop.example/app/webapi/selectAccLogList" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 收益（分润）记录。Same paging body as selectAccLogList; each record also carries the order
     * or application it came from.
     */
    public static String selectAccLog(String userId, String tokenId, String json) {
        try {
            // Same URL pattern and body as selectAccLogList; only the path differs.
            return OkGo.<String>post("https://api.shop.example/app/webapi/selectAccLog" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 积分、余额明细。Unlike the others, the reply's data is the list itself with count beside it.
     */
    public static String queryLogListPage(String userId, String tokenId, String json) {
        try {
            // The request has the same shape as selectAccLog, but the reply nests its list
            // differently, so it needs its own parsing.
            return OkGo.<String>post("https://api.shop.example/app/webapi/queryLogListPage" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 乐钻明细, as BlockChainController.getDiamondProfitRecords asks it.
     */
    public static String selectDiamondLog(String userId, String tokenId, String json) {
        // The argument order changes here: this method takes (userId, tokenId, json) but
        // getDiamondProfitRecords takes (json, tokenId, userId), so a swap would send the wrong
        // values.
        return BlockChainController.getDiamondProfitRecords(json, tokenId, userId);
    }

    /**
     * 乐钻购买记录。The reply's data is one page (records, total).
     */
    public static String selectDiamondOrder(String userId, String tokenId, String json) {
        try {
            return OkGo.<String>post("https://api.shop.example/app/webapi/selectDiamondOrder" + "?tokenId=" + tokenId + "&userId=" + userId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 乐钻购买总数。The reply's data is a number.
     */
    public static String selectDiamondOrderCount(String userId, String tokenId) {
        try {
            // No body, so, as in selectAccLogSum, the credentials go as form parameters.
            return OkGo.<String>post("https://api.shop.example/app/webapi/selectDiamondOrderCount")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
