/*
 * Pages a relation user list selected by relationType and an optional targetId, using the last
 * user's userId as the cursor. Each load builds a RelationUserListParam from these values plus the
 * load size and key, sends it through the repository service, and converts the typed result into a
 * Paging LoadResult. A missing or empty first page is reported as EmptyResponseException.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.data.model.RelationUserList
import com.norritix.zp.data.model.RelationUserListParam
import zp.network.NetworkUtils
import app.repository.CommentRepository
import result.EmptyResponseException
import result.Result2

class RelationUserPagingSource(
    private val zpRepository: CommentRepository,
    private val relationType: Int,
    private val targetId: String?
) : PagingSource<String, RelationUser>() {

    override fun getRefreshKey(state: PagingState<String, RelationUser>): String? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, RelationUser> {
        val pageKey = params.key
        val pageSize = params.loadSize
        return try {
            // In this request the order is pageSize before pageKey, unlike the goods sources, and
            // targetId is passed even when it is null.
            val apiResponse = NetworkUtils.commonApiCall { zpRepository.api.service.getRelationUserList(zpRepository.api.util.getZpRequest(RelationUserListParam(relationType, targetId, pageSize, pageKey), false)) }
            when (apiResponse) {
                is Result2.Success -> {
                    val relationList = apiResponse.data.data as RelationUserList?
                    val dataList = relationList?.list
                    // An empty list counts as an error only on the first load; later, it yields an
                    // empty page with no next key.
                    if (pageKey == null && (dataList == null || dataList.isEmpty())) {
                        LoadResult.Error(EmptyResponseException())
                    } else {
                        val data = dataList?.takeIf { it.isNotEmpty() } ?: emptyList()
                        // The !! is reached only with a non-empty list, which implies relationList
                        // is non-null. For example, hasMore 1 with a last userId of "u3" gives
                        // nextKey "u3", and any other hasMore value ends paging.
                        val nextKey = if (data.isNotEmpty() && relationList!!.hasMore == 1) data.last().user.userId else null
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = nextKey
                        )
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(apiResponse.errorMessage))
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
