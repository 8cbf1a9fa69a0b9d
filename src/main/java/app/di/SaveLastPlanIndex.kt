package app.di

import androidx.datastore.preferences.core.edit
import app.util2.FlagUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the index of the most recently selected plan through the view
 * model's flag utils.
 */
internal class SaveLastPlanIndex(
    private val viewModel: AppViewModel,
    private val planIndex: Int,
) {
    /**
     * This suspends until the index is saved, and the write stays off the caller's dispatcher.
     */
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { viewModel.flagUtils.dataStore.edit { it[FlagUtils.lastPlanIndexKey] = planIndex } }
    }
}
