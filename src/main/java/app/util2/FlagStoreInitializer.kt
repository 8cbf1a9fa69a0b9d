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
            // The store name embeds today's date in the default time zone, so a new store is used
            // each calendar day.
            MMKV.k(1, "adroi_${format.format(date)}")
        }
        AppConstants.provide {
            MMKV.k(2, "mmkv_flag_id")
        }
    }
}
