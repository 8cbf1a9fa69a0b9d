/*
 * Stand-in for DRouter (com.didi.drouter), which no registry serves. Only what the app calls.
 *
 * The real library's route table came from its Gradle plugin. Here the table is read from the
 * activities themselves: the @Router annotation of each activity the manifest declares.
 */
package com.didi.drouter.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.didi.drouter.annotation.Router;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One navigation: {@code Request.build("norritix://app/app/page").putExtra(k, v).start(ctx, cb)}.
 * The uri's query parameters become String extras.
 */
public class Request {
    private static final String TAG = "DRouter";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** scheme://host/path → activity, read once per application. */
    private static Map<String, Class<?>> routes;
    private static Context routesOwner;

    private final Uri uri;
    private final Bundle extra = new Bundle();

    private Request(Uri uri) {
        this.uri = uri;
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                extra.putString(name, uri.getQueryParameter(name));
            }
        }
    }

    public static Request build(String uri) {
        return new Request(uri == null ? Uri.EMPTY : Uri.parse(uri));
    }

    public Uri getUri() {
        return uri;
    }

    /** The extras the started activity receives. */
    public Bundle getExtras() {
        return extra;
    }

    public Request putExtra(String key, String value) {
        extra.putString(key, value);
        return this;
    }

    public Request putExtra(String key, int value) {
        extra.putInt(key, value);
        return this;
    }

    public Request putExtra(String key, long value) {
        extra.putLong(key, value);
        return this;
    }

    public Request putExtra(String key, boolean value) {
        extra.putBoolean(key, value);
        return this;
    }

    public Request putExtra(String key, Parcelable value) {
        extra.putParcelable(key, value);
        return this;
    }

    public Request putExtra(String key, Serializable value) {
        extra.putSerializable(key, value);
        return this;
    }

    public Request putExtra(String key, Bundle value) {
        extra.putBundle(key, value);
        return this;
    }

    public void start() {
        start(null, null);
    }

    public void start(Context context) {
        start(context, null);
    }

    /**
     * Starts the activity whose @Router matches the uri, with the extras and the uri as data. With
     * an {@link RouterCallback.ActivityCallback} and an activity as the context, the activity is
     * started for a result, which goes to the callback. A uri that matches nothing does nothing.
     */
    public void start(Context context, RouterCallback callback) {
        Context ctx = context != null ? context : currentApplication();
        if (ctx == null) {
            Log.w(TAG, "no context to start " + uri);
            return;
        }
        Class<?> target = routes(ctx).get(key(uri.getScheme(), uri.getHost(), uri.getPath()));
        if (target == null) {
            Log.w(TAG, "no route for " + uri);
            return;
        }
        Intent intent = new Intent(ctx, target);
        intent.setData(uri);
        intent.putExtras(extra);
        Activity activity = activityOf(ctx);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (callback instanceof RouterCallback.ActivityCallback && activity instanceof ComponentActivity) {
            startForResult((ComponentActivity) activity, intent, (RouterCallback.ActivityCallback) callback);
        } else {
            ctx.startActivity(intent);
        }
    }

    /** Through the activity's ActivityResultRegistry, so the caller's onActivityResult is not needed. */
    private static void startForResult(ComponentActivity activity, Intent intent,
                                       RouterCallback.ActivityCallback callback) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "drouter_request#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    launcher[0].unregister();
                    callback.onActivityResult(result.getResultCode(), result.getData());
                });
        launcher[0].launch(intent);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String key(String scheme, String host, String path) {
        if (path != null && path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return (scheme == null ? "" : scheme.toLowerCase()) + "://" + (host == null ? "" : host.toLowerCase())
                + (path == null ? "" : path);
    }

    private static synchronized Map<String, Class<?>> routes(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (routes != null && routesOwner == app) {
            return routes;
        }
        Map<String, Class<?>> table = new HashMap<>();
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    try {
                        Class<?> type = Class.forName(activity.name, false, app.getClassLoader());
                        Router router = type.getAnnotation(Router.class);
                        if (router != null) {
                            table.put(key(router.scheme(), router.host(), router.path()), type);
                        }
                    } catch (ClassNotFoundException | LinkageError e) {
                        Log.w(TAG, "manifest activity not loadable: " + activity.name, e);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "no package info for " + app.getPackageName(), e);
        }
        routes = table;
        routesOwner = app;
        return table;
    }

    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
