/*
 * Loads the negotiation replies of the single complaint given by complaintId, in forward cursor
 * pages. Each load sends complaintId, the load size and the cursor. The cursor is null on the
 * first load and after that is the id of the last reply already received. An empty first page is
 * reported as EmptyResponseException, and server errors and thrown exceptions become
 * LoadResult.Error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.CommentRepository
import com.norritix.zp.data.model.GetNegotiationListParam
import result.EmptyResponseException
import result.Result2
import zp.network.NetworkUtils

/**
 * 协商记录列表加载PagingSource
 */
class NegotiationHistoryPagingSource(
    private val zpRepository: CommentRepository,
    private val complaintId: String
) : PagingSource<String, com.norritix.zp.data.model.NegotiationReply>() {

    /**
     * There is no refresh key, so a refresh is not anchored to the current scroll position.
     */
    override fun getRefreshKey(state: PagingState<String, com.norritix.zp.data.model.NegotiationReply>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, com.norritix.zp.data.model.NegotiationReply> = try {
        val cursorId = params.key
        val response = NetworkUtils.commonApiCall { zpRepository.api.service.getNegotiationList(zpRepository.api.util.getZpRequest(GetNegotiationListParam(complaintId, params.loadSize, cursorId), false)) }
        when (response) {
            is Result2.Success -> {
                val listData = response.data.data
                val list = listData?.list
                if (cursorId == null && list.isNullOrEmpty()) {
                    LoadResult.Error(EmptyResponseException())
                } else {
                    if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        // For example, if the page ends with a reply whose id is r9 and hasMore is
                        // 1, the next load sends r9 as its cursor.
                        val nextKey = if (listData?.hasMore == 1) list.last().id else null
                        LoadResult.Page(list, null, nextKey)
                    }
                }
            }
            is Result2.Error -> {
                LoadResult.Error(Exception(response.errorMessage))
            }
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
