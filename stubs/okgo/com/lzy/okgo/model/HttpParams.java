// Stand-in for OkGo's HttpParams (com.lzy.okgo.model): only the members this app calls.
package com.lzy.okgo.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An ordered set of request parameters. A null key or value is not stored, so it is not sent.
 */
public class HttpParams {

    /** key -> values, in insertion order; read by the request when it builds the call. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        // A repeated key adds a second value here, whereas OkGo's put replaces the earlier value
        // unless told not to.
        values.add(value);
    }
}
