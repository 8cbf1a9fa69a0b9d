package app.util2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

/** The last province under its key (read back by getLastProvince); saving overwrites it. */
suspend fun FlagUtils.saveLastProvince(key: String, provinceName: String) {
    dataStore.edit {
        it[stringPreferencesKey("last_province_$key")] = provinceName
    }
}
