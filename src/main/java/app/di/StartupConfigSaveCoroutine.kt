/*
 * Fetches the startup configuration, stores it on the view model and saves it as JSON under
 * zero_config_v1. A failure starts the same fetch again in a new IO coroutine until
 * AppViewModel.sequence reaches 3.
 */
package app.di

import result.Result2
import com.norritix.zp.data.model.StartupConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun AppViewModel.startupConfigSaveCoroutine() {
    val result = zpRepository.startupConfig()
    when (result) {
        is Result2.Success -> {
            val newConfig = result.data.data
            // The config is assigned even when null, so an empty response clears it in memory but
            // leaves the saved JSON as it was.
            startupConfig = newConfig
            newConfig?.let {
                val json: String = moshi.adapter(StartupConfigResponse::class.java).toJson(it)
                flagUtils.getMmkv().putString("zero_config_v1", json)
            }
        }
        else -> {
            // 获取启动界面配置重试三次
            if (AppViewModel.sequence >= 3) return
            AppViewModel.sequence += 1
            CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { startupConfigSaveCoroutine() }
        }
    }
}
