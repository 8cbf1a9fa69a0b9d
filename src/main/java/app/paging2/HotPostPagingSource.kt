/*
 * Pages the hot discovery post list with a composite key made of a page number and a tsKey issued
 * by the server. The first load uses page 0 with no tsKey. Each successful response yields the
 * next page number paired with whatever tsKey the server returned, so the server's cursor travels
 * with the page. loadMoreBlock is a caller callback that runs before any page after the first is
 * fetched.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.ApiClientHolder
import com.norritix.zp.data.model.GetHotPostListParam
import com.norritix.zp.data.model.PostDetailData
import result.EmptyResponseException
import result.Result2
import zp.network.NetworkUtils

/**
 * 热门发现列表加载PagingSource
 */
class HotPostPagingSource(
    private val postRepository: ApiClientHolder,
    private val loadMoreBlock: () -> Unit
) : PagingSource<Pair<Int, String?>, PostDetailData>() {

    override fun getRefreshKey(state: PagingState<Pair<Int, String?>, PostDetailData>): Pair<Int, String?>? = null

    override suspend fun load(params: LoadParams<Pair<Int, String?>>): LoadResult<Pair<Int, String?>, PostDetailData> = try {
        val key = params.key ?: Pair(0, null)
        val currentPage = key.first
        val tsKey = key.second
        val param = GetHotPostListParam(currentPage, params.loadSize, tsKey)
        if (currentPage != 0) {
            // This runs before the request is made, so it fires even when that load then fails.
            loadMoreBlock()
        }
        val response = NetworkUtils.commonApiCall { postRepository.api.service.getHotPostList(postRepository.api.util.getZpRequest(param, false)) }
        when (response) {
            is Result2.Success -> {
                val list = response.data.data?.list ?: emptyList()
                if (currentPage == 0 && list.isEmpty()) {
                    LoadResult.Error(EmptyResponseException())
                } else {
                    LoadResult.Page(
                        list,
                        null,
                        if (response.data.data?.hasMore == 1) Pair(currentPage + 1, response.data.data?.tsKey) else null
                    )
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
