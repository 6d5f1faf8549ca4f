package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 联盟商家搜索。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class BusinessController {

    /**
     * 按距离排序。json is sent as the raw request body; same endpoint as
     * LeagueBusinessController.getRenct.
     */
    public static String list(String json) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhbusiness/shop/list")
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 按评分排序。Same endpoint as LeagueBusinessController.getPraise.
     */
    public static String listOrder(String json) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhbusiness/shop/listOrder")
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
