package app.util2

import androidx.datastore.preferences.core.edit

/**
 * Coroutine block that saves the share reminder count.
 */
class SaveShareReminderCountBlock(
    private val flagUtils: FlagUtils,
    private val count: Int
) {
    suspend fun save() {
        flagUtils.dataStore.edit {
            // DataStore edit suspends until the new count has been written.
            it[FlagUtils.KEY_SHARE_REMINDER_COUNT] = count
        }
    }
}
