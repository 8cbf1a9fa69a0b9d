package app.util2

import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the share-goods reminder count from DataStore, or null when unset.
 */
suspend fun FlagUtils.getShowShareGoodsReminderCount(): Int? {
    return dataStore.data.firstOrNull()?.get(FlagUtils.shareReminderCountKey)
}
