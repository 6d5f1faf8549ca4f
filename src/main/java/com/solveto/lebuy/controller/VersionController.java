package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class VersionController {


    /**
     * 获取最新app版本号
     */
    public static String getAppVersion(String version) {

        String result = null;
        try {
            // sourceMode is always "Android"; version is the app's own version name.
            // Returns null on IOException.
            Response response = OkGo.<String>get("https://api.vendor.example/app/pubapi/VersionRedis/select")
                    .params("sourceMode", "Android")
                    .params("version", version)
                    .execute();

            result = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

}
