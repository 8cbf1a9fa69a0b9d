/*
 * Loads one user's sent-goods entries page by page, using a cursor. The cursor is the goodsId of
 * the previous page's last item. Each successful response also reports, through block, whether
 * feedbackStatus is yes.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import zp.network.commonApiCall
import com.norritix.zp.data.model.GetSendGoodsListParam
import app.repository.GoodsRepository
import com.norritix.zp.data.model.SendGoodsData
import result.EmptyResponseException
import result.Result2

/**
 * 赠送物品列表分页数据
 * @param block 反馈填写状态
 */
class SendGoodsListPagingSource(
    private val goodsRepository: GoodsRepository,
    private val pageSize: Int,
    private val userId: String,
    private val block: (Boolean) -> Unit = {}
) : PagingSource<String, SendGoodsData>() {

    // Null makes a refresh start from the Pager's initial key.
    override fun getRefreshKey(state: PagingState<String, SendGoodsData>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, SendGoodsData> {
        return try {
            val key = params.key
            // The type of list (the constructor's pageSize) goes first, then the cursor, the page
            // size and the user.
            val result = commonApiCall {
                goodsRepository.api.service.getSendGoodsList(goodsRepository.api.util.getZpRequest(GetSendGoodsListParam(
                    pageSize,
                    key,
                    params.loadSize,
                    userId
                ), false))
            }
            when (result) {
                is Result2.Success -> {
                    val data = result.data.data
                    val list = data?.list
                    if (data != null) {
                        // Runs for every response that has data, including empty pages, so block
                        // may fire once per loaded page.
                        block(data.feedbackStatus == "yes")
                    }
                    // An empty first page (null key) is returned as EmptyResponseException. An
                    // empty later page ends the list without error.
                    if (key == null && list.isNullOrEmpty()) LoadResult.Error<String, SendGoodsData>(EmptyResponseException())
                    else if (list.isNullOrEmpty()) LoadResult.Page(emptyList(), null, null)
                    else {
                        // data cannot be null here, because list was read from it. Any hasMore
                        // other than 1 gives a null next key, which stops loading.
                        val nextKey = if (data!!.hasMore == 1) list.last().goods.goodsId else null
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Exceptions from the request or from building the page become load errors.
            LoadResult.Error(e)
        }
    }
}
