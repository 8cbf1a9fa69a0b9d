/*
 * Holds process-wide Umeng push state: initPush registers the device, and the registration
 * callback stores the returned token in deviceToken. setPushEnabled toggles delivery through the
 * same PushAgent. It reads applicationContext, so that property must be assigned before the first
 * toggle. NotificationClickHandler calls clickAction for custom click actions.
 */
package app.push

import android.content.Context
import android.util.Log
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.message.api.UPushSettingCallback
import com.umeng.message.entity.UMessage

object PushManager {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context

    var credentials: Credentials? = null

    /**
     * Defaults to a lambda that ignores both arguments.
     */
    var clickAction: (Context?, UMessage) -> Unit = { _, _ -> }

    /**
     * Stays null until registration succeeds, and a failed registration leaves it unchanged.
     */
    var deviceToken: String? = null

    fun initPush(context: Context) {
        Log.e("UmengPush", "initPush")

        // The agent is looked up with the application context even when the caller passes an
        // Activity.
        with(PushAgent.getInstance(context.applicationContext)) {
            register(RegisterCallback())
        }
    }

    fun setPushEnabled(enabled: Boolean) {
        val pushAgent = PushAgent.getInstance(applicationContext)
        if (enabled) {
            pushAgent.enable(EnableCallback())
        } else {
            pushAgent.disable(DisableCallback())
        }
    }

    class Credentials {
        val appKey = "YOUR_APP_KEY"
        val appSecret = "YOUR_APP_SECRET"
        val appId = "YOUR_APP_ID"
        val pushSecret = "YOUR_PUSH_SECRET"
        val pushKey = "YOUR_PUSH_KEY"

        // The vendor channels' credentials, read by AppStartupInitializer.
        val miAppId get() = appId
        /**
         * Several vendor getters share base values: miAppId and mzAppId both return appId, and
         * mzAppKey and oppoAppKey both return pushKey.
         */
        val miAppKey get() = appKey
        val mzAppId get() = appId
        val mzAppKey get() = pushKey
        val oppoAppKey get() = pushKey
        val oppoAppSecret get() = pushSecret
    }

    // Umeng
    class RegisterCallback : UPushRegisterCallback {
        // 注册失败
        override fun onFailure(s: String, s1: String) {
            Log.e("UmengPush", "注册失败：-------->  s:$s,s1:$s1")
        }

        // 注册成功，保存 deviceToken
        override fun onSuccess(token: String) {
            Log.e("UmengPush", "注册成功：deviceToken：-------->  $token")
            PushManager.deviceToken = token
        }
    }

    class EnableCallback : UPushSettingCallback {
        override fun onSuccess() {
        }

        override fun onFailure(s: String?, s1: String?) {
        }
    }

    class DisableCallback : UPushSettingCallback {
        override fun onSuccess() {
        }

        override fun onFailure(s: String?, s1: String?) {
        }
    }

}
