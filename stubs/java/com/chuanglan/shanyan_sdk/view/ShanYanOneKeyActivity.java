package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the Shanyan one-key login SDK's login page (a carrier service, not served by any
 * registry). The app only reads the open page, to close it: with no SIM the page never opens, so
 * the reference stays null.
 */
public class ShanYanOneKeyActivity extends Activity {
    /** The open login page, if any. */
    public static WeakReference<ShanYanOneKeyActivity> L;
}
