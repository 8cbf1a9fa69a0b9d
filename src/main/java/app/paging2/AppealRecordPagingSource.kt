/*
 * Loads appeal records page by page from the appeal list API and maps each Result2 response to a
 * LoadResult. The request carries the requested load size and the current key, and the next key is
 * the appealId of the last item in the page. An empty first page becomes an EmptyResponseException
 * error, and an empty later page ends paging.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.CommentRepository
import com.norritix.zp.data.model.GetListParam
import com.norritix.zp.data.model.AppealInfo
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall

class AppealRecordPagingSource(private val zpRepository: CommentRepository) :
    PagingSource<String, AppealInfo>() {
    override fun getRefreshKey(state: PagingState<String, AppealInfo>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AppealInfo> {
        // A null key means a refresh; only in that case is an empty list treated as an error.
        val isRefresh = params.key == null
        return try {
            when (val result = commonApiCall {
                zpRepository.api.service.getAppealList(zpRepository.api.util.getZpRequest(GetListParam(params.loadSize, params.key), false))
            }) {
                is Result2.Success -> {
                    val data = result.data.data
                    val list = data?.list
                    if (isRefresh && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        // Paging continues only when hasMore is exactly 1; any other value ends
                        // paging.
                        val key = if (data?.hasMore != 1) {
                            null
                        } else {
                            val lastItem = list.last()
                            // Example: if the last record's appealId is "A20", the next load is
                            // sent with key "A20".
                            lastItem.appealId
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
