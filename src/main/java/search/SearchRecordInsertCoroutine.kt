/*
 * Suspending helper that saves a search query as a new record stamped with the current epoch
 * milliseconds, via the view model's record DAO.
 */
package search

import account.dao.SearchRecordRepository
import com.norritix.zp.data.database.entity.SearchRecordEntity
import com.norritix.zp.ui.search.SearchViewModel

internal suspend fun insertOrUpdateSearchRecord(viewModel: SearchViewModel, query: String) {
    val searchRecord = SearchRecordEntity(null, query, System.currentTimeMillis())
    (viewModel.searchRecordDao as SearchRecordRepository).saveSearchRecord(searchRecord)
}
