package app.util2

import kotlinx.coroutines.flow.first

/**
 * Reads the convention-dialog flag from the first emitted preferences, defaulting to true when
 * unset.
 */
suspend fun FlagUtils.getShowConventionDialog(): Boolean {
    return dataStore.data.first()[FlagUtils.showConventionKey] ?: true
}
