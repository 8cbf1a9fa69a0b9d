/*
 * Keeps app flags in two stores. One is an MMKV instance that is opened on first use and reachable
 * under several accessor names. The other is a Preferences DataStore supplied by the caller.
 * Writes go through dataStore.edit. Reads switch to the IO dispatcher, take the first emitted
 * Preferences snapshot and look up a key, either a fixed key from the companion or a key built
 * from a location name.
 */
package app.util2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class FlagUtils(
    val dataStore: DataStore<Preferences>
) {
    // 创建/获取 id 为 mmkv_flag_id 的 MMKV 实例，首次访问时才初始化
    private val mmkvLazy = lazy { MMKV.mmkvWithID("mmkv_flag_id", 2) }

    /**
     * 获取内部使用的 MMKV 实例（公开访问器）。
     * 首次访问时会触发 MMKV 的初始化。
     */
    @get:JvmName("mmkv")
    val mmkv: MMKV
        get() = mmkvLazy.value

    /**
     * The property getter is renamed to mmkv on the JVM because its default name, getMmkv, would
     * clash with this function. This function, kv and getStorage all return that same lazily
     * created instance.
     */
    fun getMmkv(): MMKV = mmkv

    fun kv(): MMKV = mmkv

    fun getStorage(): MMKV = mmkv

    /** Remembers how the user last signed in (read back under lastLoginTypeKey). */
    suspend fun saveLoginType(type: String) {
        // The value is stored under lastLoginTypeKey, which getLastLoginType reads back.
        dataStore.edit { it[lastLoginTypeKey] = type }
    }

    /**
     * The key is the prefix plus the argument; for example, localCity "A" reads "last_city_A". The
     * result is null when nothing is stored or the flow ends without emitting. The province and
     * district getters follow the same pattern.
     */
    suspend fun getLastCity(localCity: String): String? {
        return withContext(Dispatchers.IO) {
            dataStore.data.firstOrNull()?.get(stringPreferencesKey("last_city_$localCity"))
        }
    }

    suspend fun getLastProvince(localProvince: String): String? {
        return withContext(Dispatchers.IO) {
            dataStore.data.firstOrNull()?.get(stringPreferencesKey("last_province_$localProvince"))
        }
    }

    suspend fun getLastDistrict(localDistrict: String): String? {
        return withContext(Dispatchers.IO) {
            dataStore.data.firstOrNull()?.get(stringPreferencesKey("last_district_$localDistrict"))
        }
    }

    suspend fun getLastPlanIndex(): Int? {
        return withContext(Dispatchers.IO) {
            val key = lastPlanIndexKey
            dataStore.data.firstOrNull()?.get(key)
        }
    }

    suspend fun getLastLoginType(): String? {
        return withContext(Dispatchers.IO) {
            // Unlike the getters above, first() throws if the flow ends without emitting instead
            // of returning null.
            val preferences = dataStore.data.first()
            preferences[lastLoginTypeKey]
        }
    }

    companion object {
        /** 是否展示用户协议弹窗的 Key */
        val showConventionKey = booleanPreferencesKey("show_convention_dialog")

        /** 上次的 plan 索引 Key */
        val lastPlanIndexKey = intPreferencesKey("last_plan_index")

        /** 提醒分享商品次数的 Key */
        val shareReminderCountKey = intPreferencesKey("show_share_goods_reminder_count")

        /** 提醒分享商品日期的 Key */
        val shareReminderDateKey = longPreferencesKey("show_share_goods_reminder_date")

        val lastLoginTypeKey = stringPreferencesKey("last_login_type")

        /**
         * These uppercase getters return the same key objects as the fields above, so either name
         * reads and writes the same entry.
         */
        val KEY_SHOW_CONVENTION get() = showConventionKey

        val KEY_SHARE_REMINDER_COUNT get() = shareReminderCountKey

        val KEY_SHARE_REMINDER_DATE get() = shareReminderDateKey
    }
}
