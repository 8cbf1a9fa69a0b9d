// Stand-in for the QQ Open SDK's Tencent (com.tencent.tauth), which no registry serves. QQ sign-in
// and share are outside services, so this one answers as on a device without QQ: QQ is not
// installed, no session is valid, and a sign-in or share fails at once through the listener's
// onError (the failure path the callers handle). Written from the app's callers:
// app/thirdparty/QqLoginUtils.kt, com/norritix/zp/utils/share/ShareUtils.kt and the two
// BaseActivity files, where the SDK had been called by obfuscated names or inlined.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /** The code of the error every sign-in and share ends with here. */
    private static final int ERROR_QQ_NOT_INSTALLED = -1;

    private static Tencent instance;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * The instance for appId; authority names the app's FileProvider, through which the SDK
     * would share files with QQ (unused here).
     */
    public static synchronized Tencent createInstance(String appId, Context context, String authority) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    /** Always false: QQ is never installed here. */
    public boolean isQQInstalled(Context context) {
        return false;
    }

    /** Always false: nobody is ever signed in with QQ here. */
    public boolean isSessionValid() {
        return false;
    }

    /** Fails at once: the listener's onError gets a not-installed error. Returns that code. */
    public int login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
        return ERROR_QQ_NOT_INSTALLED;
    }

    /** Fails at once: the listener's onError gets a not-installed error. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** Fails at once: the listener's onError gets a not-installed error. */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /**
     * Hands an activity result of a QQ screen to listener; false when it is none. No QQ screen is
     * ever started here, so it is always none.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Always false: no QQ to share to Qzone with. */
    public static boolean isSupportPushToQZone(Context context) {
        return false;
    }

    /** Always false: no QQ to share with. */
    public static boolean isSupportShareToQQ(Context context) {
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
