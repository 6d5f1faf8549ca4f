/*
 * Fetches activity articles from the backend: a paged list, or one activity by id. Each method
 * builds an OkGo request and runs it synchronously on the calling thread. It blocks until the
 * reply arrives and returns the raw JSON text for the caller to parse.
 */
package com.solveto.lebuy.controller;

import com.lzy.okgo.OkGo;

import java.io.IOException;

/**
 * 权益图文（活动）。Each call blocks on execute() and returns the response body, or null after an
 * IOException.
 */
public class ActivityController {

    /**
     * 活动分页列表。json is sent as the raw request body: {"current","size","orderByField",
     * "condition":{"state","isShow","sortord"}}; the reply's data is one page (records, total).
     */
    public static String queryListPage(String json) {
        try {
            // upJson sends json as the body unchanged, so the caller must already have serialized
            // the paging fields and the condition.
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhactivity/queryListPage")
                    .upJson(json)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so callers must read null as a failed request, not as
        // an empty page.
        return null;
    }

    /**
     * 活动详情。id goes as a form parameter; the reply's data is one activity.
     */
    public static String select(String id) {
        try {
            return OkGo.<String>post("https://api.shop-backend.example" + "/rhzt/pubapi/rhactivity/select")
                    .params("id", id)
                    .execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
