package app.util2

import kotlinx.coroutines.flow.firstOrNull

/**
 * Reads the share-goods reminder date as a Long, or null when unset.
 */
suspend fun FlagUtils.getShowShareGoodsReminderDate(): Long? {
    return dataStore.data.firstOrNull()?.get(FlagUtils.shareReminderDateKey)
}
