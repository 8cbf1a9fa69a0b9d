/*
 * Stand-in for the Umeng Meizu channel's MeizuPushReceiver (a Umeng vendor-channel library no
 * registry here serves), the broadcast receiver Meizu's push service delivers to. The app only
 * subclasses it (com/norritix/lib/umeng and com/selverel/lib/umengpush MfrMzMessageReceiver.kt)
 * without overriding anything. No Meizu push service exists here, so a broadcast is ignored.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
