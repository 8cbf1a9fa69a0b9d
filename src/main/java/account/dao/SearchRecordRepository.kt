/*
 * Keeps search history keyed by word, and searchDao exposes the record list as a Flow for
 * observers.
 */
package account.dao

import com.norritix.zp.data.database.entity.SearchRecordEntity
import kotlinx.coroutines.flow.Flow

abstract class SearchRecordRepository {

    abstract val searchDao: Flow<List<SearchRecordEntity>>

    /**
     * Upserts by word: an existing record with the same word is overwritten but keeps its id, so
     * repeating a search adds no duplicate row.
     */
    open suspend fun saveSearchRecord(entity: SearchRecordEntity) {
        val find = findSearchRecord(entity.word)
        if (find == null) {
            insertSearchRecord(entity)
        } else {
            updateSearchRecord(entity.copy(id = find.id))
        }
    }

    abstract suspend fun findSearchRecord(word: String): SearchRecordEntity?

    abstract suspend fun insertSearchRecord(entity: SearchRecordEntity)

    abstract suspend fun updateSearchRecord(entity: SearchRecordEntity)

    abstract suspend fun clearSearchRecords()
}
