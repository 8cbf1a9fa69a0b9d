/*
 * Handles Umeng notification clicks: custom actions get the superclass handling, are logged and
 * are then forwarded through PushManager.clickAction, while the other overrides only delegate.
 */
package app.push

import android.content.Context
import android.util.Log
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage

class NotificationClickHandler : UmengNotificationClickHandler() {

    override fun dealWithCustomAction(context: Context?, msg: UMessage) {
        super.dealWithCustomAction(context, msg)
        Log.e("UmengPush", "dealWithCustomAction：-------->  ${msg.custom}")
        // clickAction defaults to a no-op, so a custom click does nothing beyond the default until
        // the app assigns it.
        PushManager.clickAction.invoke(context, msg)
    }

    override fun dismissNotification(context: Context?, msg: UMessage) {
        super.dismissNotification(context, msg)
    }

    override fun launchApp(context: Context?, msg: UMessage) {
        super.launchApp(context, msg)
    }

    override fun openActivity(context: Context?, msg: UMessage) {
        super.openActivity(context, msg)
    }

}
