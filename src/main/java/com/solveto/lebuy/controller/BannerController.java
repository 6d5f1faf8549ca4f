/*
 * Looks up banner pictures for three places: the fixed page slots, an enjoy-space goods item and a
 * mall goods item. The first two post a form parameter to the backend host and find the pictures
 * in data. The mall call is a GET to a different host, so each caller must parse the reply shape
 * that matches its method.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 轮播图。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class BannerController {

    /**
     * 按位置查询轮播图：bannerType "1" 首页, "2" 联盟商家, "3" 商城。The reply's data is a list of
     * banners with picUrl and linkUrl.
     */
    public static String query(String bannerType) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhbanner/query")
                    .params("bannerType", bannerType)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null only after an IOException; an error answer from the server still returns its body.
        return null;
    }

    /**
     * 乐享商品的轮播图。id is the goods id; the reply's data is a list of banners with bannerUrl.
     */
    public static String selectById(String id) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhgoodsbanner/selectById")
                    .params("id", id)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 商城商品的轮播图。Unlike the other two, the pictures come in the envelope's "banner" list (each
     * with bannerPic), not in data.
     */
    public static String rhHappygoGoodsbanner(String goodsId) {
        try {
            // On a GET, OkGo adds params to the URL query string instead of sending a form body.
            return OkGo.<String>get("https://api.mall.example/mall/pubapi/rhHappygoGoodsbanner/query")
                    .params("goodsId", goodsId)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
