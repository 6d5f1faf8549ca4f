// Stand-in for the VelteLio deep-link SDK's link router (what MLinkAPIFactory.createAPI returns):
// only the members this app calls.
package cn.veltelio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import cn.veltelio.mlink.YYBCallback;
import cn.veltelio.mlink.annotation.MLinkRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes deep links to activities marked @MLinkRouter(keys = ...).
 * A link's key is its last path segment, or its host when it has no path:
 * https://app.example/mlink/lglxMLink?id=7 and lebuy://lglxMLink?id=7 both have key "lglxMLink".
 * The link's query parameters reach the opened activity as String extras (id -> "7").
 */
public final class MLinkAPI {
    private static final String TAG = "MLink";

    private volatile Map<String, Class<?>> routes = new HashMap<>();

    MLinkAPI() {
    }

    /**
     * Rebuilds the key table from the activities the app's manifest declares: each one is loaded
     * and its @MLinkRouter keys, if any, are recorded.
     */
    public void registerWithAnnotation(Context context) {
        Map<String, Class<?>> table = new HashMap<>();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo ai : info.activities) {
                    Class<?> cls;
                    try {
                        cls = Class.forName(ai.name, false, context.getClassLoader());
                    } catch (ClassNotFoundException | LinkageError e) {
                        log("skipping " + ai.name + ": " + e);
                        continue;
                    }
                    MLinkRouter router = cls.getAnnotation(MLinkRouter.class);
                    if (router != null) {
                        for (String key : router.keys()) {
                            table.put(key, cls);
                            log("key " + key + " -> " + cls.getName());
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            log("no package info: " + e);
        }
        routes = table;
    }

    /** Opens the activity registered under the link's key; a link with an unknown key opens nothing. */
    public void router(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        if (routes.isEmpty()) {
            registerWithAnnotation(context);
        }
        String key = keyOf(uri);
        Class<?> target = key == null ? null : routes.get(key);
        if (target == null) {
            Log.w(TAG, "no activity for link " + uri);
            return;
        }
        Intent intent = new Intent(context, target);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                intent.putExtra(name, uri.getQueryParameter(name));
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        log("open " + target.getName() + " for " + uri);
        context.startActivity(intent);
    }

    /** There is no deferred-link service behind this stand-in: always reports onFailed. */
    public void checkYYB(Context context, YYBCallback callback) {
        callback.onFailed(context);
    }

    private static String keyOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments != null && !segments.isEmpty()) {
            return segments.get(segments.size() - 1);
        }
        return uri.getHost();
    }

    private static void log(String msg) {
        if (VelteLioSDK.logEnabled()) {
            Log.d(TAG, msg);
        }
    }
}
