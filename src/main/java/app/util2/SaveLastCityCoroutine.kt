package app.util2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Stores a city name under a key built from the province id, replacing any earlier value saved for
 * that same province.
 */
suspend fun FlagUtils.saveLastCity(provinceId: String, cityName: String) {
    val locationProvinceIdKey = stringPreferencesKey("last_city_$provinceId")
    dataStore.edit {
        it[locationProvinceIdKey] = cityName
    }
}
