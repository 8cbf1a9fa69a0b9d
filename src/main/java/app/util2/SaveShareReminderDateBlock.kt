package app.util2

import androidx.datastore.preferences.core.edit

/**
 * Coroutine block that persists the last share-reminder date.
 */
class SaveShareReminderDateBlock(
    private val flagUtils: FlagUtils,
    private val date: Long
) {
    suspend fun save() {
        flagUtils.dataStore.edit {
            // Overwrites any previously stored date for this key.
            it[FlagUtils.KEY_SHARE_REMINDER_DATE] = date
        }
    }
}
