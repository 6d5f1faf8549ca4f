/*
 * Wraps the diamond, miner and order endpoints of one HTTP backend as static calls. Each call
 * builds a request with OkGo, runs it synchronously with execute() and returns the raw response
 * body as a String for the caller to parse. Because execute() blocks until the server answers,
 * every method must run off Android's main thread. Requests take three shapes: form parameters
 * only; a JSON body with tokenId and userId appended to the URL's query string; or, in
 * getWriteOffOrderDetails and getDiamondAd, a GET. No state is kept between calls, and an
 * IOException is printed and turned into a null return while other exceptions propagate.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class BlockChainController {
    /**
     * Uses the pubapi path with no tokenId or userId, unlike getDiamLog, which reaches the same
     * endpoint name under webapi with both in the query string.
     */
    public static String getDiamondListRecords(String json) {
        String url = "https://api.shop.example/app/pubapi/selectDiaLog";
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            // The body text is returned whatever the HTTP status, so error JSON reaches the caller
            // as an ordinary String; only an IOException yields null.
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDiamondSumNum(String tokenId, String userId) {
        // Sends tokenId and userId as form parameters rather than in the URL, so no JSON body is
        // involved.
        String url = "https://api.shop.example/app/webapi/selectDiamondSumDate";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static String getDiamondMiner(String json, String tokenId, String userId) {
        // The query string is built by plain concatenation: for tokenId "t1" and userId "u1" the
        // URL ends in selectDiamondMy?tokenId=t1&userId=u1, and the JSON string goes in the
        // request body.
        String url = "https://api.shop.example/app/webapi/selectDiamondMy"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * diamondId is unboxed with longValue(), so a null Long throws NullPointerException before any
     * request is sent, and that exception is not caught here.
     */
    public static String getDiamond(String tokenId, String userId, Long diamondId, String userPhone, int diamondNumber) {
        String url = "https://api.shop.example/app/webapi/addDiamondNumDate";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .params("diamondId", diamondId.longValue())
                    .params("userPhone", userPhone)
                    .params("diamondNumber", diamondNumber)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDiamondGoods(String json, String tokenId, String userId) {
        // Same JSON-body-plus-query-string shape as getDiamondMiner, sent to selectDiamondGoods.
        String url = "https://api.shop.example/app/webapi/selectDiamondGoods"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute  = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes no arguments and posts an empty request to the pubapi counterpart of
     * getTransactionStatusPersonal.
     */
    public static String getTransactionStatus() {
        String url = "https://api.shop.example/app/pubapi/selectDiamondSellSum";
        try {
            // Returns null on IOException just like the methods above, only through the return
            // that follows the catch.
            Response execute = OkGo.<String>post(url).execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * isUser is fixed at 0 on every call, so callers cannot choose another value.
     */
    public static String getTransactionStatusPersonal(String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiamondSellSumUser";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .params("isUser", 0)
                    .execute();

            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDiamLog(String json, String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiaLog"+"?tokenId="+tokenId +"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Posts to the same selectDiamondPurchase endpoint with the same arguments as
     * getEnjoyDiamonOrder, so the two send identical requests.
     */
    public static String getDiamBuyRecord(String json, String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiamondPurchase"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getDiamondProfitRecords(String json, String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiamondLog"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * pageSize is fixed at 10, so each call asks for at most ten orders on page pageNum; with
     * pageNum 3 that is the third block of ten, counted however the server numbers its pages.
     */
    public static String getConfirmedPayment(String tokenId, String userId, String buyPhone, int pageNum) {
        String url = "https://api.shop.example/app/webapi/goodsorder/presentListPageOrder";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("pageNum",pageNum)
                    .params("pageSize",10)
                    .params("buyPhone",buyPhone)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getWriteOffOrderDetails(String tokenId, String userId, String id) {
        String url = "https://api.shop.example/app/webapi/goodsorder/selectbyid";
        try {
            // A GET, so OkGo places tokenId, userId and id in the URL's query string instead of a
            // form body.
            Response execute = OkGo.<String>get(url)
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("id",id)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * disDiamond is always sent as 1, and only orderId and cancelNo vary from call to call.
     */
    public static String makeSureWriteOff(String tokenId, String userId, String orderId, int cancelNo) {
        String url = "https://api.shop.example/app/webapi/cancelDiamondOrder";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("orderId",orderId)
                    .params("cancelNo",cancelNo)
                    .params("disDiamond",1)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * number is sent as the text of an int, and dis and phone are passed through unchanged,
     * without checks.
     */
    public static String confignmentDiamondNum(String tokenId, String userId, int number, String phone, String dis) {
        String url = "https://api.shop.example/app/webapi/insertDiamondNumber";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("tokenId",tokenId)
                    .params("userId",userId)
                    .params("number",number)
                    .params("phone",phone)
                    .params("dis",dis)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Takes userId before tokenId, the reverse of most methods here, so positional arguments need
     * care; coin, payNum and the other values are Strings sent exactly as supplied.
     */
    public static String buyDiamonNum(String userId, String tokenId, String phone, String coin, String payNum,
                                      String payType, String dis) {
        String url = "https://api.shop.example/app/webapi/insertDiamondPurchase";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("userId",userId)
                    .params("tokenId",tokenId)
                    .params("payType",payType)
                    .params("coin",coin)
                    .params("payNum", payNum)
                    .params("phone",phone)
                    .params("dis",dis)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A public endpoint keyed only by the goods id, with no tokenId or userId.
     */
    public static String buyMinerGoodsInfo(String id) {
        String url = "https://api.shop.example/app/pubapi/rhDiamondBusinessGoods/query";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("id", id)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same selectDiamondMy request as getDiamondMiner and getMyMinerStaus but takes
     * userId before tokenId; only the argument order differs, not the request sent.
     */
    public static String buyMinerCheckMinerOwner(String userId, String tokenId, String json) {
        String url = "https://api.shop.example/app/webapi/selectDiamondMy"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Credentials travel in the query string while the order fields go as form parameters; source
     * is fixed at "3", and number is the only int field.
     */
    public static String makeBuyMinerOrder(String userId, String tokenId, String busId, String address, String realName,
                                           String idCardCode, String memberCode, int number, String size,
                                           String type, String diamondId) {
        String url = "https://api.shop.example/app/webapi/goodsorder/insertDiamondAndGoods"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .params("busId",busId)
                    .params("address", address)
                    .params("realName", realName)
                    .params("idCardCode", idCardCode)
                    .params("source", "3")
                    .params("memberCode", memberCode)
                    .params("number", number)
                    .params("size", size)
                    .params("type", type)
                    .params("diamondId", diamondId)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * money, diamond and point are caller-supplied Strings with no numeric check, so any
     * formatting such as decimal places must be done before calling.
     */
    public static String makeSureOrderAndPay(String userId, String tokenId,
                                             String busId, String money, String diamond,
                                             String point) {
        String url = "https://api.shop.example/app/webapi/goodsorder/insertDiamondAndGoodsPay";
        try {
            Response ex = OkGo.<String>post(url)
                    .params("userId", userId)
                    .params("tokenId", tokenId)
                    .params("busId", busId)
                    .params("money", money)
                    .params("diamond", diamond)
                    .params("point", point)
                    .execute();
            return ex.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Sends the identical request to getDiamondMiner; the two differ only in name.
     */
    public static String getMyMinerStaus(String json, String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiamondMy"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static String getEnjoyDiamonOrder(String json, String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiamondPurchase"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Differs from getEnjoyDiamonOrder only in posting to selectDiamondSell instead of
     * selectDiamondPurchase.
     */
    public static String getEnjoyDiamonOrderConsignment(String json, String tokenId, String userId) {
        String url = "https://api.shop.example/app/webapi/selectDiamondSell"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .upJson(json)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * code is fixed at "2" and only state varies; getMinerShopperInfo builds the same form against
     * wapPayDiamond.
     */
    public static String getDiamondShopperInfo(String state) {
        String url = "https://api.shop.example/app/pubapi/wapPayDiamondPurchase";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("code","2")
                    .params("state",state)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mixes both styles, with credentials in the query string and busId as a form parameter.
     */
    public static String cancleDiamondOrder(String tokenId, String userId,String busId) {
        String url = "https://api.shop.example/app/webapi/retreatDiamondPurchase"+"?tokenId="+tokenId+"&userId="+userId;
        try {
            Response execute = OkGo.<String>post(url)
                    .params("busId",busId)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String getMinerShopperInfo(String state) {
        String url = "https://api.shop.example/app/pubapi/wapPayDiamond";
        try {
            Response execute = OkGo.<String>post(url)
                    .params("code","2")
                    .params("state",state)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * A parameterless GET, so every call sends the same request.
     */
    public static String getDiamondAd() {
        String url = "https://api.shop.example/app//pubapi/rhAdv/getAdv";
        try {
            Response execute = OkGo.<String>get(url).execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
