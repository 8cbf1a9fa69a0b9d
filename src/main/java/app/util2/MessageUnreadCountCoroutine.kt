package app.util2

import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the unread message count for one session from the FlagUtils DataStore, returning null when
 * no data is emitted or the key was never set.
 */
suspend fun FlagUtils.getMessageUnreadCount(sessionId: String): Int? {
    val messageUnreadCountKey = intPreferencesKey("message_unread_count_$sessionId")
    return dataStore.data.firstOrNull()?.get(messageUnreadCountKey)
}
