/*
 * Works out the size of the image cache folder and shows it as formatted text in the settings
 * screen's action item.
 */
package setting

import com.norritix.zp.ui.settings.SettingActivity
import com.norritix.zp.ui.settings.view.SettingItemView
import app.util2.formatFileSize
import app.util2.getFolderSize
import java.io.File

internal suspend fun calculateCacheSizeContinuation(activity: SettingActivity) {
    val cacheSize = try {
        File(activity.cacheDir, "image_cache")
            .apply { mkdirs() }.run {
                formatFileSize(getFolderSize(this).toDouble())
            }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    cacheSize?.run {
        (activity.mBinding.actionButton as SettingItemView).setContent(this)
    } ?: (activity.mBinding.actionButton as SettingItemView).setContent("")
}
