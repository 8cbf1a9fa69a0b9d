/*
 * Loads the post list filtered by category, title, sort order, topic and author, paging forward
 * with a string cursor. The next page's cursor is the postId of the last post on the current page,
 * issued only while hasMore is 1. Any non-empty cursor triggers loadMoreBlock before the request.
 * A server error keeps its code in an ApiException.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.ApiClientHolder
import com.norritix.zp.data.model.GetPostListParam
import com.norritix.zp.data.model.PostDetailData
import result.ApiException
import result.EmptyResponseException
import result.Result2
import zp.network.NetworkUtils

/**
 * 帖子列表加载PagingSource，只会像下加载，不会向上加载；即cursorId只会在后台返回hasMore为true的情况下使用；cursorId即下一组列表的key
 */
class PostPagingSource(
    private val postRepository: ApiClientHolder,
    private val categoryId: Int?,
    private val title: String?,
    private val orderBy: String?,
    private val topic: String?,
    private val authorId: Int?,
    private val loadMoreBlock: () -> Unit
) : PagingSource<String, PostDetailData>() {
    override fun getRefreshKey(state: PagingState<String, PostDetailData>): String? = null
    override suspend fun load(params: LoadParams<String>): LoadResult<String, PostDetailData> = try {
        val cursorId = params.key
        val param = GetPostListParam(categoryId, title, orderBy, topic, authorId, params.loadSize, params.key)
        if (!cursorId.isNullOrEmpty()) {
            // cursorId不为空表示要加载更多数据了
            loadMoreBlock()
        }
        val response = NetworkUtils.commonApiCall { postRepository.api.service.getPostList(postRepository.api.util.getZpRequest(param, false)) }
        when (response) {
            is Result2.Success -> {
                val list = response.data.data?.list
                // The first-page check tests cursorId == null, while loadMoreBlock tests
                // isNullOrEmpty. An empty-string cursor therefore counts as neither a first load
                // nor a load-more.
                if (cursorId == null && list.isNullOrEmpty()) {
                    LoadResult.Error(EmptyResponseException())
                } else {
                    if (list.isNullOrEmpty()) {
                        // A later empty page ends appending because it has no next key.
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        LoadResult.Page(
                            list,
                            null,
                            if (response.data.data?.hasMore == 1) list.last().post.postId else null
                        )
                    }
                }
            }
            is Result2.Error -> {
                // Unlike the other sources here, this error keeps response.code alongside the
                // message.
                LoadResult.Error(ApiException(response.code, response.errorMessage))
            }
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }
}
