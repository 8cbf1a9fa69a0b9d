/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common), an outside analytics
 * service the app reports events to. No event leaves this machine: every call is accepted and
 * dropped. Only the members the app calls are here (onEvent, onEventObject,
 * setPageCollectionMode with PageMode.AUTO).
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    /** How page views are collected; the app chooses AUTO. */
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
