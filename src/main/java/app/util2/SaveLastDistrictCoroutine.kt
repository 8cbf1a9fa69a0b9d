package app.util2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Stores a district name under a key built from the city id, replacing any earlier value saved for
 * that same city.
 */
suspend fun FlagUtils.saveLastDistrict(cityId: String, districtName:String) {
    val locationCityIdKey = stringPreferencesKey("last_district_$cityId")
    dataStore.edit {
        it[locationCityIdKey] = districtName
    }
}
