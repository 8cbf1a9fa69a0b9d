/*
 * Clicking the startup tip logs an analytics event and opens the main screen, passing along the
 * startup entry's schema.
 */
package app.di

import android.view.View
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.SplashActivity
import com.norritix.zp.data.model.StartupConfigResponse

/**
 * 启动界面监听器
 */
internal class StartupClickListener(
    private val activity: SplashActivity,
    private val startup: StartupConfigResponse.Startup
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = AppContextHolder.applicationContext
        MobclickAgent.onEvent(context, "splash_event_click")
        activity.goToMain(startup.schema)
    }
}
