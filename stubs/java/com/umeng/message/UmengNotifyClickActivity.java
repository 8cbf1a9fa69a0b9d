/*
 * Stand-in for Umeng push's UmengNotifyClickActivity (com.umeng.umsdk:push, not served here): the
 * activity a vendor push channel opens when its notification is tapped. onCreate hands the
 * starting Intent to onMessage, which the app overrides (com/norritix/zp/UPushActivity.kt). The
 * message travels in the String extra "body" (the name UPushActivity reads), holding a UMessage
 * JSON such as {"custom": "norritix://app/app/...", "extra": {"url": "norritix://..."}}; a test
 * starts the activity with such an Intent.
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
