/*
 * Loads pages of goods for a Paging list by calling the goods list API through commonApiCall and
 * mapping its Result2 to a LoadResult. Paging only moves forward: the previous key is always null,
 * and the next key is a goods id taken from the page just loaded. An empty first page becomes an
 * EmptyResponseException error, while an empty later page ends paging.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.context.AppContextHolder
import app.repository.GoodsRepository
import com.norritix.zp.data.model.GetAllListParam
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.AllGoodsData
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall

class AllGoodsPagingSource(
    private val goodsRepository: GoodsRepository,
    private val cursor: String?,
    private val categoryId: String?,
    private val pageSize: Int,
    private val keyword: String?,
) : PagingSource<String, AllGoodsData>() {
    /**
     * Returning null makes every refresh start again from the first page instead of near the last
     * viewed item.
     */
    override fun getRefreshKey(state: PagingState<String, AllGoodsData>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, AllGoodsData> {
        // A null key marks the first load or a refresh; later pages always carry the id produced
        // by the previous page.
        val isRefresh = params.key == null
        return try {
            // The analytics event is sent only for appended pages, and only when no fixed cursor
            // was passed to the source.
            if (cursor == null && !isRefresh) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "zp_refresh", "load_more")
            }
            when (val result = commonApiCall {
                // The page key is the last goods id; cursor, categoryId, pageSize and keyword fill
                // the remaining fields in order.
                goodsRepository.api.service.getAllGoodsList(goodsRepository.api.util.getZpRequest(GetAllListParam(params.key, cursor, categoryId, pageSize, keyword), false))
            }) {
                is Result2.Success -> {
                    val data = result.data.data
                    val list = data?.list
                    // An empty first page is reported as an error rather than as an empty page.
                    if (isRefresh && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        // hasMore must equal exactly 1 to continue; any other value, including a
                        // null data object, makes the key null and ends paging.
                        val key = if (data?.hasMore != 1) {
                            null
                        } else {
                            // Last goods id in the page that is not null
                            list.reversed().firstNotNullOfOrNull { it.goods?.goodsId }
                        }
                        // Example: for items whose goods ids are 5, null and 9, reversing gives 9
                        // first, so the next key is 9; if the last item had a null goods, the id
                        // before it would be used.
                        LoadResult.Page(list, null, key)
                    }
                }

                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            // Any thrown exception is turned into LoadResult.Error, so the failure is returned
            // from load instead of thrown.
            LoadResult.Error(e)
        }
    }
}
