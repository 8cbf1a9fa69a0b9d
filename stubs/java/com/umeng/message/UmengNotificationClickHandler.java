/*
 * Stand-in for Umeng push's UmengNotificationClickHandler (com.umeng.umsdk:push, not served here):
 * what happens when the user taps a push notification. The app's subclass (app/push/
 * NotificationClickHandler.kt) calls these defaults first. launchApp starts the app's launcher
 * activity; the others do nothing.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
    }
}
