package app.util2

import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads one session's unread timestamp as a Long under a key built from the session id, or null
 * when absent.
 */
suspend fun FlagUtils.getMessageUnreadTS(sessionId: String): Long? {
    val messageUnreadTsKey = longPreferencesKey("message_unread_ts_$sessionId")
    return dataStore.data.firstOrNull()?.get(messageUnreadTsKey)
}
