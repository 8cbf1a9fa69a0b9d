package app.util2

import androidx.datastore.preferences.core.edit

/**
 * Coroutine block that records that the convention dialog was shown.
 */
class SaveConventionDialogBlock(
    private val flagUtils: FlagUtils
) {
    suspend fun save() {
        flagUtils.dataStore.edit {
            // Storing false records that the dialog has already been shown.
            it[FlagUtils.KEY_SHOW_CONVENTION] = false
        }
    }
}
