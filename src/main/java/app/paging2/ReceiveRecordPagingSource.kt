/*
 * Pages the receive records of one goods item, using the last record's orderId as the cursor. Each
 * load sends that cursor, the load size and goodsId through the repository service, then maps the
 * typed result into a Paging LoadResult. An empty first page becomes EmptyResponseException, a
 * server error keeps only its message, and any thrown exception is returned as an error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norritix.zp.data.model.GoodsApplyUser
import com.norritix.zp.data.model.ReceiveRecordData
import com.norritix.zp.data.model.GetReceiveRecordParam
import zp.network.NetworkUtils
import app.repository.GoodsRepository
import result.EmptyResponseException
import result.Result2

class ReceiveRecordPagingSource(
    private val goodsRepository: GoodsRepository,
    private val goodsId: String
) : PagingSource<String, GoodsApplyUser>() {

    override fun getRefreshKey(state: PagingState<String, GoodsApplyUser>): String? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, GoodsApplyUser> {
        val pageKey = params.key
        val pageSize = params.loadSize
        return try {
            val apiResponse = NetworkUtils.commonApiCall { goodsRepository.api.service.getReceiveRecord(goodsRepository.api.util.getZpRequest(GetReceiveRecordParam(pageKey, pageSize, goodsId), false)) }
            when (apiResponse) {
                is Result2.Success -> {
                    val receiveRecordData = apiResponse.data.data as ReceiveRecordData?
                    val dataList = receiveRecordData?.list
                    // Only the first load (null key) treats an empty list as an error, while an
                    // empty later page is returned normally and stops paging.
                    if (pageKey == null && (dataList == null || dataList.isEmpty())) {
                        LoadResult.Error(EmptyResponseException())
                    } else {
                        val data = dataList?.takeIf { it.isNotEmpty() } ?: emptyList()
                        // The !! holds because a non-empty list means receiveRecordData is
                        // non-null. If hasMore is 1 and the last orderId is "o9", the next load is
                        // sent with key "o9"; any other hasMore value ends the list.
                        val nextKey = if (data.isNotEmpty() && receiveRecordData!!.hasMore == 1) data.last().orderId else null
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
            // Exceptions from the network call or from the cast become LoadResult.Error instead of
            // propagating out of load.
            LoadResult.Error(exception)
        }
    }
}
