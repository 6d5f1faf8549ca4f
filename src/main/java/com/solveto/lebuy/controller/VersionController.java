package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Response;

public class VersionController {


    /**
     * 获取最新app版本号
     */
    public static String getAppVersion(String type) {

        String isSuccess = null;
        try {
            // sourceMode is always "Android"; the type argument is sent as the version parameter.
            // Returns null on IOException.
            Response response = OkGo.<String>get("https://api.vendor.example/app/pubapi/VersionRedis/select")
                    .params("sourceMode", "Android")
                    .params("version", type)
                    .execute();

            isSuccess = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSuccess;
    }

}
