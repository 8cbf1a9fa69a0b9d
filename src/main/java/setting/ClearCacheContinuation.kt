/*
 * Deletes the image cache folder, shows a success toast, and then measures and displays the cache
 * size again.
 */
package setting

import androidx.lifecycle.lifecycleScope
import com.norritix.zp.ui.settings.SettingActivity
import app.ext.showToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun clearCacheContinuation(activity: SettingActivity) {
    File(activity.cacheDir, "image_cache")
        .apply { mkdirs() }.run {
            deleteRecursively()
        }
    // The toast is shown on the main dispatcher, so callers may run this function on a background
    // thread.
    withContext(Dispatchers.Main) {
        showToast(com.norritix.zp.R.string.clear_success, activity)
    }
    // Refresh the displayed cache size after clearing
    activity.lifecycleScope.launch {
        // The new measurement runs in the activity's lifecycle scope, so it stops when the
        // activity is destroyed.
        calculateCacheSizeContinuation(activity)
    }
}
