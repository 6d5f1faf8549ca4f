/*
 * Manages the user's delivery addresses on the mall host: reading the default, listing all,
 * adding, changing or deleting one, and setting the default. defaultacc sends its credentials as
 * form parameters. The four JSON calls put only tokenId in the URL and expect userId inside the
 * JSON body.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 收货地址。Each call blocks on execute() and returns the response body, or null after an
 * IOException. Calls with a JSON body carry the token in the URL.
 */
public class UserAddressController {

    /**
     * 默认地址。The reply's data is one address, or null when the user has none.
     */
    public static String defaultacc(String tokenId, String userId) {
        try {
            return OkGo.<String>post("https://api.mall.example/mall/webapi/userAddress/defaultacc")
                    .params("tokenId", tokenId)
                    .params("userId", userId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 地址列表。json is {condition:{userId}}; the reply's data holds the addresses in records.
     */
    public static String queryAddressList(String tokenId, String json) {
        try {
            // tokenId is appended as query text exactly as given; userId travels in the JSON
            // condition instead.
            return OkGo.<String>post("https://api.mall.example/mall/webapi/userAddress/queryAddressList" + "?tokenId=" + tokenId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 新增地址。json is one address with an empty id.
     */
    public static String add(String tokenId, String json) {
        try {
            return OkGo.<String>post("https://api.mall.example/mall/webapi/userAddress/add" + "?tokenId=" + tokenId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 修改地址；isDel "1" in json deletes it.
     */
    public static String modify(String tokenId, String json) {
        try {
            // There is no separate delete call: a caller who wants an address removed sends it
            // here with the delete flag set.
            return OkGo.<String>post("https://api.mall.example/mall/webapi/userAddress/modify" + "?tokenId=" + tokenId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设为默认地址。json is {id, userId}.
     */
    public static String defaultarea(String tokenId, String json) {
        try {
            // Unlike add and modify, the body holds only the two ids, not a full address.
            return OkGo.<String>post("https://api.mall.example/mall/webapi/userAddress/defaultarea" + "?tokenId=" + tokenId)
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
