/*
 * Loads talk entries page by page. Each request sends Paging's loadSize and the cursor, and the
 * talkId of a page's last item becomes the next cursor. The first load has no key and an empty
 * result there counts as an error. Refresh always restarts from the beginning.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import zp.network.commonApiCall
import com.norritix.zp.data.model.GetListParam
import app.repository.ApiClientHolder
import com.norritix.zp.data.model.TalkDetailData
import result.EmptyResponseException
import result.Result2

/**
 * Talk 列表分页数据
 */
class TalkPagingSource(
    private val postRepository: ApiClientHolder
) : PagingSource<String, TalkDetailData>() {

    override fun getRefreshKey(state: PagingState<String, TalkDetailData>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TalkDetailData> {
        return try {
            val key = params.key
            // The key is null on the first load, so the first request carries no cursor.
            val result = commonApiCall { postRepository.api.service.getTalkList(postRepository.api.util.getZpRequest(GetListParam(params.loadSize, key), false)) }
            when (result) {
                is Result2.Success -> {
                    val data = result.data.data
                    val list = data?.list
                    // An empty first page becomes EmptyResponseException. An empty later page just
                    // ends the list.
                    if (key == null && list.isNullOrEmpty()) LoadResult.Error<String, TalkDetailData>(EmptyResponseException())
                    else if (list.isNullOrEmpty()) LoadResult.Page(emptyList(), null, null)
                    else {
                        // list comes from data, so data is non-null here. If hasMore is not 1, the
                        // next key is null and paging ends.
                        val nextKey = if (data!!.hasMore == 1) list.last().talk.talkId else null
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Any exception from the call or from mapping the response is returned as an error.
            LoadResult.Error(e)
        }
    }
}
