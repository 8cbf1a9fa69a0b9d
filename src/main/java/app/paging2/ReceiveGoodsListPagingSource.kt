/*
 * Pages the received-goods list for one status and optional category, using cursor keys. Each load
 * sends the previous page's last goodsId, the load size, the status and the categoryId through the
 * repository service. Every successful response with non-null data also reports its feedback flag
 * to onFeedbackStatus. That report happens before the empty check, so the callback fires even when
 * the first page comes back empty.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.ReceiveGoodsListData
import com.norritix.zp.data.model.GetReceiveGoodsListParam
import zp.network.NetworkUtils
import app.repository.GoodsRepository
import result.EmptyResponseException
import result.Result2

class ReceiveGoodsListPagingSource(
    private val goodsRepository: GoodsRepository,
    private val status: Int,
    private val categoryId: Int? = null,
    private val onFeedbackStatus: (Boolean) -> Unit = NoopBooleanBlock
) : PagingSource<String, ReceiveGoodsData>() {

    /**
     * A null refresh key means a refresh always reloads from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ReceiveGoodsData>): String? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ReceiveGoodsData> {
        val pageKey = params.key
        // loadSize can differ from the configured page size, because Paging's first load defaults
        // to three times that size.
        val pageSize = params.loadSize
        return try {
            val apiResponse = NetworkUtils.commonApiCall { goodsRepository.api.service.getReceiveGoodsList(goodsRepository.api.util.getZpRequest(GetReceiveGoodsListParam(status, pageKey, pageSize, categoryId), false)) }
            when (apiResponse) {
                is Result2.Success -> {
                    val receiveGoodsListData = apiResponse.data.data as ReceiveGoodsListData?
                    val goodsList = receiveGoodsListData?.list
                    if (receiveGoodsListData != null) {
                        // 反馈状态
                        val feedbackStatus = receiveGoodsListData.feedbackStatus == "yes"
                        onFeedbackStatus(feedbackStatus)
                    }
                    if (pageKey == null && (goodsList == null || goodsList.isEmpty())) {
                        LoadResult.Error(EmptyResponseException())
                    } else {
                        // An empty later page is not an error: it returns an empty page with no
                        // next key, which ends the append.
                        val data = goodsList?.takeIf { it.isNotEmpty() } ?: emptyList()
                        // The !! cannot fail, because a non-empty list means receiveGoodsListData
                        // was non-null. For example, hasMore 1 with a last goodsId of "g7" makes
                        // "g7" the key for the next request, while any other hasMore value ends
                        // paging.
                        val nextKey = if (data.isNotEmpty() && receiveGoodsListData!!.hasMore == 1) data.last().goods.goodsId else null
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
