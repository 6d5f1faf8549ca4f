/*
 * Wraps the shop backend's goods-order HTTP endpoints as static methods. Each method builds one
 * OkGo request, runs it synchronously and returns the raw response body as text, or null if an
 * IOException occurs. The methods share no state and can be called in any order; each joins the
 * same fixed base address to its own path. Arguments pass through unchanged as GET query
 * parameters, as POST form fields or, for several endpoints, as text joined straight into the URL.
 * Some requests also add fixed values such as orderSource "3" or a cno client tag, and parsing the
 * returned text is left to callers.
 */
package com.solveto.lebuy.controller;

import com.blankj.utilcode.util.StringUtils;
import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * Has no fields or instance methods; every helper is static and independent of the others.
 */
public class GoodsOrderController {


    /**
     * Public ranking list under pubapi: the four arguments become GET query parameters. The paging
     * values are strings, so the caller controls their exact formatting.
     */
    public static String rankingHaChangeListPage(String activityId, String type,
                                                 String pageSize, String pageNum){
        // execute() blocks the calling thread until the whole body has been read into a String.
        // Only IOException is caught; any other exception reaches the caller.
        try {
            // A non-2xx HTTP status does not throw at this point, so a server error body is
            // returned like any other string.
            return OkGo.<String>get("https://api.shop-backend.example"+ "/rhzt/pubapi/goodsorder/rankingHaChangeListPage")
                    .params("activityId",activityId)
                    .params("type",type)
                    .params("pageSize",pageSize)
                    .params("pageNum",pageNum)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so a null result means the request failed, not that
        // the server answered with an error.
        return null;
    }

    /**
     * Signed-in variant of the list call: tokenId and userId are sent as ordinary query parameters
     * alongside the activity and paging values.
     */
    public  static String myparticipationPage(String activityId, String tokenId, String userId,String pageSize,String pageNum){
        try {
            return OkGo.<String>get("https://api.shop-backend.example"+ "/rhzt/webapi/goodsorder/myparticipationPage")
                    .params("activityId",activityId)
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("pageSize",pageSize)
                    .params("pageNum",pageNum)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

	// orderSource is ignored; the request always sends "3"
	public static String insert(String tokenId, String userId, String userTel,
			                    String orderSource, String orderType, String busId, String numType, String orderNum,
			                    String payType,String accountPayNum,String addressId,
			                    String isShare, String shareNo,String isAccountPayNum)
 {
           // Full order creation: 13 of the 14 arguments go out as POST form fields, covering
           // payment type, account amount, address and share data.
           try {
               return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/webapi/goodsorder/insert" ).params("tokenId",tokenId)
                       .params("userId",userId)
                       .params("userTel",userTel)
                       .params("orderSource","3")
                       .params("orderType",orderType)
                       .params("busId",busId)
                       .params("numType",numType)
                       .params("orderNum",orderNum)
                       .params("payType",payType)
                       .params("accountPayNum",accountPayNum)
                       .params("addressId",addressId)
                       .params("isShare",isShare)
                       .params("shareNo",shareNo)
                       .params("isAccountPayNum",isAccountPayNum)
                       .execute()
                       .body()
                       .string();
           } catch (IOException e) {
               e.printStackTrace();
           }

           return null;
   }

    // orderSource is ignored; the request always sends "3"
    public static String insert(String tokenId, String userId, String userTel,
                                String orderSource, String orderType, String busId, String numType, String orderNum)
    {
        // Short form of insert on the same endpoint, sending only the first eight fields. The
        // payment, address and share fields are left out of the form rather than sent as empty
        // values.
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/webapi/goodsorder/insert" ).params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("userTel",userTel)
                    .params("orderSource","3")
                    .params("orderType",orderType)
                    .params("busId",busId)
                    .params("numType",numType)
                    .params("orderNum",orderNum)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * tokenId is joined into the URL query while the other six values and orderSource "3" are form
     * fields. A null tokenId becomes the literal text "null" in the URL.
     */
    public static String shopOrderAdd(String tokenId,String userId,String busId, String goodsNum, String remarks, String addressId, String goodsAmoPayment){
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/webapi/goodsorder/shopOrderAdd?tokenId="+tokenId)
                    .params("userId",userId)
                    .params("busId",busId)
                    .params("orderSource","3")
                    .params("goodsNum",goodsNum)
                    .params("remarks",remarks)
                    .params("addressId",addressId)
                    .params("goodsAmoPayment",goodsAmoPayment)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Pays the order named by id: tokenId and isBalance are joined into the URL, and the rest go
     * in the form. It differs from orderpay only in its path and the extra discountDrill field.
     */
    public static String shopOrderPay(String tokenId,String isBalance,String id,
                                            String userId,String payType,String accountPayNum,String discountDrill){
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/webapi/goodsorder/shopOrderPay?tokenId="+tokenId+"&isBalance="+ isBalance)
                    .params("id",id)
                    .params("userId",userId)
                    .params("payType",payType)
                    .params("accountPayNum",accountPayNum)
                    .params("discountDrill",discountDrill)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same request shape as shopOrderPay but without discountDrill, sent to the orderpay path.
     */
    public static String orderpay(String tokenId,String isBalance,String id,
                                  String userId,String payType,String accountPayNum){
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/webapi/goodsorder/orderpay?tokenId="+tokenId+"&isBalance="+ isBalance)
                    .params("id",id)
                    .params("userId",userId)
                    .params("payType",payType)
                    .params("accountPayNum",accountPayNum)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

	/**
	 * Fetches one order with a GET; tokenId, userId and id are all query parameters.
	 */
	public  static String selectbyid(String tokenId, String userId,String id)
 {
           try {
               return OkGo.<String>get("https://api.shop-backend.example" +"/rhzt/webapi/goodsorder/selectbyid" )
                       .params("tokenId",tokenId)
                       .params("userId",userId)
                       .params("id",id)
                       .execute()
       .body()
               .string();
           } catch (IOException e) {
               e.printStackTrace();
           }

           return null;
   }

   /**
    * Uses the goodsOrder/selectOrderById path and adds the caller's vno plus a fixed cno value to
    * the three lookup parameters.
    */
   public static String selectbyid2(String tokenId, String userId,String vno,String id)
    {
              try {
                 return OkGo.<String>get("https://api.shop-backend.example" + "/rhzt/webapi/goodsOrder/selectOrderById")
                          .params("tokenId",tokenId)
                          .params("userId",userId)
                          .params("vno",vno)
                          .params("cno","Andorid")
                          .params("id",id)
                          .execute()
              .body()
                  .string();
              } catch (IOException e) {
                  e.printStackTrace();
              }

              return null;
      }
    /**
     * A third by-id lookup, at queryOrederByid, with the same three query parameters as selectbyid
     * and no vno or cno.
     */
    public  static String selectbyidNew(String tokenId, String userId,String id)
    {
        try {
            return OkGo.<String>get("https://api.shop-backend.example" +"/rhzt/webapi/goodsorder/queryOrederByid" )
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("id",id)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

   /**
    * Same shape as shopOrderAdd without goodsAmoPayment: tokenId sits in the URL, and the other
    * values plus orderSource "3" go in the form.
    */
   public static String orderadd(String tokenId, String userId, String busId, String goodsNum, String remarks,
                                        String addressId)
 {
           try {
               return OkGo.<String>post("https://api.shop-backend.example"+ "/rhzt/webapi/goodsorder/orderadd?tokenId="+tokenId )
                       .params("userId",userId)
                       .params("busId",busId)
                       .params("goodsNum",goodsNum)
                       .params("orderSource","3")
                       .params("remarks",remarks)
                       .params("addressId",addressId)
                       .execute()
       .body()
               .string();
           } catch (IOException e) {
               e.printStackTrace();
           }

           return null;
   }


      /**
       * POSTs only tokenId and userId as form fields, so nothing but the signed-in user identifies
       * what is queried.
       */
      public static String selectOrder(String tokenId, String userId)
       {
           try {
              return OkGo.<String>post("https://api.shop-backend.example"+"/rhzt/webapi/goodsorder/selectOrder" )
                       .params("tokenId",tokenId)
                       .params("userId",userId)

                       .execute()
       .body()
               .string();
           } catch (IOException e) {
               e.printStackTrace();
           }
           return null;
  }

   /**
    * The page size is fixed at 10, so the caller picks only pageNum, an int sent as a query
    * parameter. vno is passed through and cno is fixed to "Android".
    */
   public static String orderListPage(String vno, String tokenId, int pageNum, String
                                       userId, String orderState) {
        String orderStateQuery = "";
        if (!StringUtils.isEmpty(orderState)) {
            orderStateQuery = "&orderState=" + orderState;
       }
              try {
                  // orderState is forwarded as a query parameter exactly as given.
                  return OkGo.<String>get("https://api.shop-backend.example" + "/rhzt/webapi/goodsOrder/selectOrderListPage")
                          .params("vno",vno)
                          .params("cno","Android")
                          .params("pageNum",pageNum)
                          .params("pageSize",10)
                          .params("tokenId",tokenId)
                          .params("userId",userId)
                          .params("orderState",orderState)
                          .execute()
                          .body()
                          .string();
              } catch (IOException e) {
                  e.printStackTrace();
              }
              return null;
      }


      /**
       * Every value, including tokenId, is joined into the URL query; the POST carries no form
       * fields.
       */
      public static String delivery(String tokenId, String userId, String orderId)
               {
                   try {
                       return OkGo.<String>post("https://api.shop-backend.example" +"/rhzt/webapi/goodsorder/delivery?tokenId="+
                               tokenId+ "&userId="+ userId+ "&orderId="+ orderId )
                               .execute()
                               .body()
                               .string();
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
                   return null;
           }
  /**
   * Same URL-only request shape as delivery, sent to the modifybyid path.
   */
  public static String modifybyid(String tokenId, String userId, String orderId) {
        try {

            return OkGo.<String>post("https://api.shop-backend.example" +"/rhzt/webapi/goodsorder/modifybyid?tokenId="+
                    tokenId+ "&userId="+ userId+ "&orderId="+ orderId)
                    .execute()
                    .body()
                    .string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



/**
 * Public lookup by code and type; no token or user id is sent.
 */
public static String myselectCode(String code, String type){
    try {
        return OkGo.<String>get("https://api.shop-backend.example" +"/rhzt/pubapi/goodsorder/myselectCode")
                .params("code",code)
                .params("type",type)
                .execute()
                .body()
                .string();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return null;
}

/**
 * id is joined as text after "select?id=" on the public activity path; no token or user id is
 * sent.
 */
public  static String getActivityRedeemNow(String id){

    try {
        return OkGo.<String>get("https://api.shop-backend.example" +"/rhzt/pubapi/avtivity/select?id="+id)
                .execute()
                .body()
                .string();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return null;
}

/**
 * Posts to the secnum path with the order number and the two amounts as form fields. The amounts
 * are strings, sent exactly as the caller formatted them.
 */
public static String redeemNow(String tokenId, String userId, String orderNo, String orderDiamonds,
                               String orderCoin){
    try {
        return OkGo.<String>post("https://api.shop-backend.example" +"/rhzt/webapi/goodsorder/secnum")
                .params("tokenId",tokenId)
                .params("userId",userId)
                .params("orderNo", orderNo)
                .params("orderDiamonds",orderDiamonds)
                .params("orderCoin",orderCoin)
                .execute()
                .body()
                .string();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return null;
}
/**
 * Takes no arguments: it posts the single fixed key held in param as paramKeys to the public
 * selectParam endpoint and returns the raw reply.
 */
public static String getPayService(){
    String param ="TESCOCURRENCY_COST";

    try {
        return  OkGo.<String>post("https://api.shop-backend.example" +"/rhzt/pubapi/app/selectParam").params("paramKeys", param).execute().body().string();
    } catch (IOException e) {
        e.printStackTrace();
    }
    return null;
}

}
