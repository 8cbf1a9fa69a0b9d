/*
 * Ties the startup image load to the splash flow. Starting the load arms a three-second fallback
 * to the main screen. An error cancels the fallback and leaves at once, while success cancels it
 * and may show a clickable tip.
 */
package app.di

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.norritix.zp.SplashActivity
import com.norritix.zp.data.model.StartupConfigResponse

/**
 * 加载启动界面的回调
 */
internal class StartupLoadCallback(
    private val activity: SplashActivity,
    private val startup: StartupConfigResponse.Startup
) : imagerequest.LoadRequest.Listener {

    override fun onCancel() {}

    override fun onError() {
        activity.startupTask?.cancel()
        activity.goToMain(null)
    }

    override fun onStart() {
        // The job is kept so that onError and onSuccess can cancel the pending fallback.
        activity.startupTask = activity.lifecycleScope.launch { activity.splashDelayCoroutine() }
    }

    override fun onSuccess() {
        activity.startupTask?.cancel()
        // The tip is shown and wired up only for a non-null schema that starts with the app's own
        // scheme. A null schema or any other prefix does nothing.
        startup.schema?.startsWith("norritix://")?.let { startWithOwnScheme ->
            if (startWithOwnScheme) {
                val mBinding = activity.mBinding
                (mBinding.e as TextView).visibility = View.VISIBLE
                (mBinding.e as TextView).text = startup.tips
                (mBinding.e as TextView).setOnClickListener(
                    StartupClickListener(
                        activity,
                        startup
                    )
                )
            }
        }
    }
}
