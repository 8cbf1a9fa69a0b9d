/*
 * Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push, which no registry here serves; the
 * real one talks to Umeng's push servers). register() answers onSuccess at once with a device
 * token made on this device: a random UUID kept in the app's SharedPreferences
 * ("umeng_push_stand_in", key "device_token"), so it stays the same across runs. enable and
 * disable succeed; the handlers are kept. No message ever arrives from outside.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;

import java.util.UUID;

public class PushAgent {

    private static volatile PushAgent instance;

    private final Context context;
    private volatile boolean enabled = true;
    private volatile int displayNotificationNumber;
    private volatile UmengMessageHandler messageHandler;
    private volatile UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAgent.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new PushAgent(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    /** Takes the app key and message secret; the stand-in needs neither. */
    public static void setup(Context context, String appKey, String messageSecret) {
    }

    /** Reports this device's token to callback.onSuccess. */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).commit();
        }
        callback.onSuccess(token);
    }

    public void enable(UPushSettingCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(UPushSettingCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void onAppStart() {
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
