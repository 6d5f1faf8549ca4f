/*
 * Fetches help records with one blocking GET that puts vno, helpId and goodsId in the query string
 * with cno fixed to "Android", returning the body text, or null when an IOException occurs.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class BoostController {
    public static String query(String vno, String helpId, String goodsId) {
        String url = "https://api.shop.example/app/pubapi/rhHelp/selectHelp";
        try {
            Response execute = OkGo.<String>get(url)
                    .params("vno",vno)
                    .params("cno","Android")
                    .params("helpId",helpId)
                    .params("goodsId",goodsId)
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
