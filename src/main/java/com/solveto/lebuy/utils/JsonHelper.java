/*
 * Thin wrappers over fastjson that turn JSON text into objects or lists and objects back into
 * JSON, plus a reader for JSON files in assets. The parse methods trim the input. They return null
 * for null, blank or unparseable text and log the exception instead of throwing, so callers must
 * handle a null result.
 */
package com.solveto.lebuy.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 轻量级 json 工具类
 *
 */
public class JsonHelper {

    /**
     * 指定json 和 对象类型 转实体
     */
    public static <T> T parse(String json, TypeReference<T> typeReference) {

        try {
            // Input that is all whitespace counts as empty and returns null without calling the
            // parser.
            if (json != null && !"".equals(json.trim())) {
                // The TypeReference keeps generic type arguments, such as a List of a specific
                // class, which a plain Class cannot express.
                return JSON.parseObject(json.trim(), typeReference);
            }
        } catch (Exception e) {
            Log.e("数据转换出错", "exception:" + e.getMessage());
        }
        return null;
    }


    /**
     * json 转实体
     */
    public static <T> T parseObject(String json, Class<T> type) {
        try {
            if (json != null && !"".equals(json.trim())) {
                // parseObject is the static method JSONArray inherits from JSON, so this parses a
                // single object.
                return JSONArray.parseObject(json.trim(), type);
            }
        } catch (Exception e) {
            Log.e("数据转换出错", "exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * json 转集合
     */
    public static <T> List<T> parseArray(String json, Class<T> type) {
        try {
            if (json != null && !"".equals(json.trim())) {
                // Non-blank text that is not a JSON array fails to parse, is logged, and yields
                // null.
                return JSONArray.parseArray(json.trim(), type);
            }
        } catch (Exception e) {
            Log.e("数据转换出错", "exception:" + e.getMessage());
        }
        return null;
    }



    /**
     * 对象 转json
     */
    public static <T> String toJson(T jsonObject) {
        // If serialization throws, the empty string is returned instead of null.
        String json = "";
        try {
            json = JSONObject.toJSONString(jsonObject);
        } catch (Exception e) {
            Log.e("数据转换出错", "exception:" + e.getMessage());
        }
        return json;
    }

    /**
      *方法描述：读取assets中的文件，返回其json文本
      *
      */
    public static String getJsonFromAssets(Context context,String name){

        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(name)));//name为文件名
            String next = "";
            // Lines are appended without their line breaks, which leaves JSON content intact. An
            // IOException is printed, and whatever was read so far, possibly nothing, is returned.
            while (null!=(next = br.readLine())){
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
