/*
 * Registers two MMKV store factories with AppConstants on construction: one store whose ID
 * includes the current date, and one with a fixed flag ID.
 */
package app.util2

import app.auth.task.AppConstants
import app.di.AppViewModel
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Provides the app's MMKV stores.
 */
class FlagStoreInitializer(appViewModel: AppViewModel) {

    init {
        AppConstants.provide {
            val date = Date()
            val format = SimpleDateFormat("yyyy-MM-dd")
            MMKV.mmkvWithID("adroi_${format.format(date)}", 1)
        }
        AppConstants.provide {
            MMKV.mmkvWithID("mmkv_flag_id", 2)
        }
    }
}
