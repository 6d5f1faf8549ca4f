/*
 * Wraps the pay-page lookups and the merchant-order list, cancel and detail calls. Four lookups
 * post the caller's state with a fixed code of "2", each to its own pubapi path. The order calls
 * join tokenId and other identifiers into the URL query, and the two list calls also post a
 * caller-built JSON body. Every method blocks until the reply is read and returns the body text,
 * or null on IOException.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

public class LeaguePayController {
    /**
     * state is passed through untouched; this method and the next three differ only in the path
     * they post to.
     */
    public static String wapPayshop(String state){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/pubapi/wapPayshop")
                    .params("state",state)
                    .params("code","2")
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String wapPayactivity(String state){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/pubapi/wapPayactivity")
                    .params("state",state)
                    .params("code","2")
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getShopperInfo(String state){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/pubapi/wapPaybusiness")
                    .params("state",state)
                    .params("code","2")
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getBuyMinerShopperInfo(String state){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/pubapi/wapPayDiamond")
                    .params("state",state)
                    .params("code","2")
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


   /**
    * Both list methods post to selectorder with tokenId and userId in the URL; this one sends no
    * payStatus.
    */
   public static String getLeagueOrderAllList(String json, String tokenId,
                                              String userId){
       try {
           return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/webapi/rhbusinessorder/selectorder?tokenId="+tokenId+"&userId="+userId)
                   .upJson(json)
                   .execute()
                   .body()
                   .string();
       } catch (IOException e) {
           e.printStackTrace();
       }
       return null;
    }

   /**
    * Adds payStatus to the same URL query; the JSON body is still supplied by the caller as is.
    */
   public static String getLeagueOrderStatusList(String json, String tokenId,
                                           String userId, String payStatus){
        try {
            return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/webapi/rhbusinessorder/selectorder?tokenId="+tokenId+"&userId="+userId+"&payStatus="+payStatus)
                    .upJson(json)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

  /**
   * Cancels by orderNo rather than by id; every value is in the URL and the POST sends no form
   * fields.
   */
  public  static String cancelOrderById(String tokenId, String userId, String orderNo){

        try {
            return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/webapi/rhbusinessorder/cancelorder?tokenId="
                    +tokenId+"&userId="+userId+"&orderNo="+orderNo).execute().body().string();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

 /**
  * Detail lookup that needs only tokenId and orderId; no userId is sent.
  */
 public static String getLeagueOrderDetails(String tokenId, String orderId){
     try {
         return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/webapi/rhbusinessorder/queryOrderDetail?tokenId="
                 +tokenId+"&orderId="+orderId).execute().body().string();

     } catch (IOException e) {
         e.printStackTrace();
     }
     return null;
 }




}
