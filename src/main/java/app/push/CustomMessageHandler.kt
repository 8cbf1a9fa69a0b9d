/*
 * Extends the Umeng message handler so that custom and notification messages get their default
 * handling and are then logged with their custom payload.
 */
package app.push

import android.content.Context
import android.util.Log
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

class CustomMessageHandler : UmengMessageHandler() {

    override fun dealWithCustomMessage(context: Context?, msg: UMessage) {
        // The superclass runs first, so the log line is added to the default handling and never
        // replaces it.
        super.dealWithCustomMessage(context, msg)
        Log.e("UmengPush", "dealWithCustomMessage：-------->  ${msg.custom}")
    }

    override fun dealWithNotificationMessage(context: Context?, msg: UMessage) {
        super.dealWithNotificationMessage(context, msg)
        Log.e("UmengPush", "dealWithNotificationMessage：-------->  ${msg.custom}")
    }
}
