/*
 * Loads the punish list as a single Paging page, using one network call that passes a bare Any()
 * as the request parameter and never sends the page key. Every returned page has null previous and
 * next keys, so Paging stops after the first load and does not ask for more.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norritix.zp.data.model.PunishListData
import zp.network.NetworkUtils
import app.repository.CommentRepository
import result.EmptyResponseException
import result.Result2

class PunishPagingSource(
    private val zpRepository: CommentRepository
) : PagingSource<String, com.norritix.zp.data.model.Punish>() {

    /**
     * Returning null makes every refresh reload from the initial key rather than near the last
     * viewed item.
     */
    override fun getRefreshKey(state: PagingState<String, com.norritix.zp.data.model.Punish>): String? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, com.norritix.zp.data.model.Punish> {
        val pageKey = params.key
        return try {
            val apiResponse = NetworkUtils.commonApiCall { zpRepository.api.service.getPunishList(zpRepository.api.util.getZpRequest(Any(), false)) }
            when (apiResponse) {
                is Result2.Success -> {
                    // If the payload is another type, this cast throws ClassCastException, and the
                    // catch below turns it into LoadResult.Error.
                    val punishListData = apiResponse.data.data as PunishListData?
                    val punishList = punishListData?.list
                    // When the first load (null key) gets a missing or empty list, it is reported
                    // as EmptyResponseException rather than as an empty page.
                    if (pageKey == null && (punishList == null || punishList.isEmpty())) {
                        LoadResult.Error(EmptyResponseException())
                    } else {
                        val data = punishList?.takeIf { it.isNotEmpty() } ?: emptyList()
                        LoadResult.Page(
                            data = data,
                            prevKey = null,
                            nextKey = null
                        )
                    }
                }
                is Result2.Error -> {
                    // A server-side failure is wrapped with only its message, and no cause is
                    // kept.
                    LoadResult.Error(Exception(apiResponse.errorMessage))
                }
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
