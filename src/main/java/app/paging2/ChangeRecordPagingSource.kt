/*
 * Loads pages of heart change records filtered by the given types and maps each Result2 response
 * to a LoadResult. Each successful response also passes its lovingHeart and levelLimit to the
 * optional callback, so the caller can show those totals next to the list. The next key is the id
 * of the last record, and paging stops when hasMore is not 1 or a later page comes back empty.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.CommentRepository
import com.norritix.zp.data.model.LoveHeatLogsParam
import com.norritix.zp.data.model.ChangeRecord
import com.norritix.zp.data.model.LevelLimit
import com.norritix.zp.data.model.LovingHeart
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall

class ChangeRecordPagingSource(
    private val zpRepository: CommentRepository,
    private val types: List<Int>,
    private val onHeartLoaded: ((LovingHeart, LevelLimit) -> Unit)?,
) : PagingSource<String, ChangeRecord>() {
    override fun getRefreshKey(state: PagingState<String, ChangeRecord>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChangeRecord> {
        val isRefresh = params.key == null
        return try {
            when (val result = commonApiCall {
                // types, loadSize and the key are sent together, so every page is fetched with the
                // same type filter.
                zpRepository.api.service.getLoveHeartLogs(zpRepository.api.util.getZpRequest(LoveHeatLogsParam(types, params.loadSize, params.key), false))
            }) {
                is Result2.Success -> {
                    val data = result.data.data
                    val list = data?.list
                    // The callback runs on every successful response that has data, even for later
                    // pages and for empty lists, and always before the list is checked.
                    result.data.data?.let {
                        onHeartLoaded?.invoke(it.lovingHeart, it.levelLimit)
                    }
                    // An empty list on a refresh is reported as EmptyResponseException, even
                    // though the callback above has already run.
                    if (isRefresh && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        val key = if (data?.hasMore != 1) {
                            null
                        } else {
                            // Example: if the page ends with a record whose id is "r42" and
                            // hasMore is 1, the next load uses key "r42".
                            list.last().id
                        }
                        LoadResult.Page(list, null, key)
                    }
                }

                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
