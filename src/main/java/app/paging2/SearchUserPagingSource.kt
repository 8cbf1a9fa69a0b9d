/*
 * Pages user search results for one fixed keyword, using the same RelationUser model and userId
 * cursor as RelationUserPagingSource. The keyword is immutable and the refresh key is null, so
 * searching for a different keyword needs a new instance. Each load sends the keyword, the load
 * size and the cursor, then maps success, error and thrown exceptions into Paging results.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.data.model.RelationUserList
import com.norritix.zp.data.model.SearchUserParam
import zp.network.NetworkUtils
import app.repository.CommentRepository
import result.EmptyResponseException
import result.Result2

class SearchUserPagingSource(
    private val zpRepository: CommentRepository,
    private val keyword: String
) : PagingSource<String, RelationUser>() {

    override fun getRefreshKey(state: PagingState<String, RelationUser>): String? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, RelationUser> {
        val pageKey = params.key
        val pageSize = params.loadSize
        return try {
            // The request order is keyword, pageSize, then pageKey, and the first load sends a
            // null key.
            val apiResponse = NetworkUtils.commonApiCall { zpRepository.api.service.searchUser(zpRepository.api.util.getZpRequest(SearchUserParam(keyword, pageSize, pageKey), false)) }
            when (apiResponse) {
                is Result2.Success -> {
                    val relationUserList = apiResponse.data.data as RelationUserList?
                    val userList = relationUserList?.list
                    // A search with no matches on the first load becomes EmptyResponseException
                    // rather than an empty page.
                    if (pageKey == null && (userList == null || userList.isEmpty())) {
                        LoadResult.Error(EmptyResponseException())
                    } else {
                        val data = userList?.takeIf { it.isNotEmpty() } ?: emptyList()
                        // The !! cannot fail, because a non-empty list implies relationUserList is
                        // non-null. With hasMore 1 and a last userId of "u5", the next search is
                        // sent with key "u5".
                        val nextKey = if (data.isNotEmpty() && relationUserList!!.hasMore == 1) data.last().user.userId else null
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = nextKey
                        )
                    }
                }
                is Result2.Error -> {
                    // Only the error message survives, so callers see a plain Exception here.
                    LoadResult.Error(Exception(apiResponse.errorMessage))
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
