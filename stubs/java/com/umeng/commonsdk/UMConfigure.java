/*
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common), which sets up the outside Umeng
 * analytics and push services. Here setLogEnabled, preInit and init accept their arguments and
 * do nothing; nothing is sent anywhere. getTestDeviceInfo answers from the device itself: its
 * ANDROID_ID and, when the device has a wlan0 interface, that interface's MAC address (else "").
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.provider.Settings;

import java.net.NetworkInterface;

public class UMConfigure {

    /** The device type passed to init; the stand-in does not use it. */
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** {device id, mac}: the ANDROID_ID (or "") and the wlan0 MAC address (or ""). */
    public static String[] getTestDeviceInfo(Context context) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new String[] {deviceId != null ? deviceId : "", wlanMac()};
    }

    private static String wlanMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] address = wlan != null ? wlan.getHardwareAddress() : null;
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
