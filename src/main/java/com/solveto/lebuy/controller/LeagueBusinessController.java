/*
 * Static helpers for the rhbusiness merchant endpoints. They cover two list queries that post a
 * caller-built JSON body, a lookup by id, a banner fetch and two forms of order creation. Each
 * call blocks until the reply body is read and returns it as text, or null on IOException. The
 * class holds no state, so the calls are independent of one another.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

public class LeagueBusinessController {
    /**
     * bjson is sent unchanged as the JSON request body, so building it, including any paging or
     * filter fields, is the caller's job.
     */
    public static String getRenct(String bjson){
        try {
           return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/rhbusiness/shop/list").
                    upJson(bjson).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same request as getRenct, posted to the listOrder path instead.
     */
    public static String getPraise(String bjson){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/pubapi/rhbusiness/shop/listOrder").
                    upJson(bjson).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * id is sent as a form field on a POST rather than in the URL.
     */
    public  static String queryBusiness(String id){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/pubapi/rhbusiness/query")
                    .params("id",id).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

      /*
     * 获取联盟商家公告
     */
    public static String getBusinessBanner(String id){
        try {
            // id becomes a path segment, not a query parameter; a null id yields a URL ending in
            // "/null".
            return OkGo.<String>get("https://api.shop-backend.example"+ "/rhzt/pubapi/rhbusinessbanner/query/"+id)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * tokenId is joined into the URL, while vno, cno "Android" and the order fields are form
     * fields.
     */
    public static String memberMakeOrder(String vno, String tokenId, String personId,
                                         String busId, String payType, String orderNum, String balanceNum){

        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/webapi/rhbusiness/insertorder?tokenId="
                            +tokenId)
                    .params("vno",vno)
                    .params("cno","Android")
                    .params("busId",busId)
                    .params("personId",personId)
                    .params("payType",payType)
                    .params("orderNum",orderNum)
                    .params("balanceNum",balanceNum)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Overload that also sends isKcoin and isDou, as the ordinaryDrill and discountDrill form
     * fields respectively.
     */
    public static String memberMakeOrder(String vno, String tokenId, String personId,
                                         String busId, String payType, String orderNum, String balanceNum,
                                         int isKcoin,int isDou){

        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/webapi/rhbusiness/insertorder?tokenId="
                    +tokenId)
                    .params("vno",vno)
                    .params("cno","Android")
                    .params("busId",busId)
                    .params("personId",personId)
                    .params("payType",payType)
                    .params("orderNum",orderNum)
                    .params("balanceNum",balanceNum)
                    .params("ordinaryDrill",isKcoin)
                    .params("discountDrill",isDou)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
