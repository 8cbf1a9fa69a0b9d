package app.util2

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Coroutine block that persists the unread message timestamp for a user.
 */
class SaveMessageUnreadTsBlock(
    private val flagUtils: FlagUtils,
    private val userId: String,
    private val timestamp: Long
) {
    suspend fun save() {
        flagUtils.dataStore.edit {
            // The key embeds the user id, so each user keeps a separate timestamp.
            it[longPreferencesKey("message_unread_ts_$userId")] = timestamp
        }
    }
}
