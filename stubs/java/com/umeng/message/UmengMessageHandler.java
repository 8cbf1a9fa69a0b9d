/*
 * Stand-in for Umeng push's UmengMessageHandler (com.umeng.umsdk:push, not served here): the
 * handler PushAgent gives each arriving message to. The app's subclass (app/push/
 * CustomMessageHandler.kt) calls these defaults first; they do nothing here, since no message
 * arrives from outside and no notification is shown for one.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
