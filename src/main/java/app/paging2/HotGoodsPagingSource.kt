/*
 * Loads the hot goods list page by page for Paging 3, keyed by a zero-based page number. Each load
 * sends the page number and the requested size through NetworkUtils.commonApiCall. It turns the
 * server's list and hasMore flag into a forward-only page, and any failure, whether returned or
 * thrown, becomes LoadResult.Error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.repository.GoodsRepository
import com.norritix.zp.data.model.GetHotGoodsParam
import result.EmptyResponseException
import result.Result2
import zp.network.NetworkUtils

/**
 * 热门物品列表加载PagingSource
 */
class HotGoodsPagingSource(
    private val goodsRepository: GoodsRepository
) : PagingSource<Int, Any>() {

    /**
     * Returning null means no refresh key is derived from the position the user is viewing.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> = try {
        val currentPage = params.key ?: 0
         val param = GetHotGoodsParam(currentPage, params.loadSize)
        when (val response = NetworkUtils.commonApiCall { goodsRepository.api.service.getHotGoods(goodsRepository.api.util.getZpRequest(param, false)) }) {
            is Result2.Success -> {
                val listData = response.data.data
                val list = listData?.list
                // A hasMore of 1 advances the page, so page 0 gives next key 1; any other value,
                // or missing data, ends appending.
                val nextKey = if (listData?.hasMore == 1) currentPage + 1 else null
                if (currentPage == 0 && list.isNullOrEmpty()) {
                    LoadResult.Error(EmptyResponseException())
                } else {
                    if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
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
