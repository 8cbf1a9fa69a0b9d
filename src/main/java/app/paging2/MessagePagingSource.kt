/*
 * Loads the messages of one type using a cursor. The first load sends no cursor, and each later
 * load sends the noticeId of the last message on the previous page. Every successful response that
 * carries data also hands its command map to block before the page is built. The caller therefore
 * receives it even when the first page is empty and gets reported as an error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.RemoteApiHolder
import com.norritix.zp.data.model.GetMessageListParam
import result.EmptyResponseException
import result.Result2
import zp.network.NetworkUtils

/**
 * 消息列表加载PagingSource
 */
class MessagePagingSource(
    private val messageRepository: RemoteApiHolder,
    private val type: String,
    private val block: (command: Map<String, Any>) -> Unit
) : PagingSource<String, com.norritix.zp.data.model.Message>() {

    override fun getRefreshKey(state: PagingState<String, com.norritix.zp.data.model.Message>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, com.norritix.zp.data.model.Message> = try {
        val cursorId = params.key
        val response = NetworkUtils.commonApiCall { messageRepository.api.service.getMessageList(messageRepository.api.util.getZpRequest(GetMessageListParam(type, params.loadSize, cursorId), false)) }
        when (response) {
            is Result2.Success -> {
                val listData = response.data.data
                val list = listData?.list
                response.data.data?.let { block(it.command) }
                // A null cursor marks the first load. An empty first page becomes
                // EmptyResponseException so that it can be shown as an empty state, while a later
                // empty page simply ends the list.
                if (cursorId == null && list.isNullOrEmpty()) {
                    LoadResult.Error(EmptyResponseException())
                } else {
                    if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        // The last item's noticeId becomes the next cursor, and only when hasMore
                        // is 1.
                        val nextKey = if (listData?.hasMore == 1) list.last().noticeId else null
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
