/*
 * Suspending view-model extension that deletes the stored search records through searchRecordDao.
 */
package search

import com.norritix.zp.ui.search.SearchViewModel

/**
 * 清空搜索历史
 */
suspend fun SearchViewModel.clearSearchHistory() {
    searchRecordDao.clearSearchRecords()
}
