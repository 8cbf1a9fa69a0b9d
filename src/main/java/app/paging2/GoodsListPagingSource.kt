/*
 * Loads a goods list for Paging 3, keyed by the goodsId of the last item loaded. It is filtered by
 * the category, sort type, keyword, brand and recommend flag fixed at construction. Items are
 * returned as GoodsData without wrapping. After each successful response, block learns whether the
 * response's isRecommend was true, and only then are the empty and paging rules applied. The
 * filters are vals, so searching with different filters takes a new instance.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.GoodsRepository
import com.norritix.zp.data.model.GoodsData
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall
import com.norritix.zp.data.model.GoodsListParam

/**
 * 商品列表PagingSource
 */
class GoodsListPagingSource(
    private val goodsRepository: GoodsRepository,
    private val categoryId: String?,
    private val sortType: Int,
    private val keyword: String?,
    private val brandId: String?,
    private val recommend: Boolean?,
    private val block: (isRecommend: Boolean) -> Unit,
) : PagingSource<String, GoodsData>() {

    /**
     * With null, each refresh starts again from the first page under the same filters.
     */
    override fun getRefreshKey(state: PagingState<String, GoodsData>): String? {
        return null
    }

    @Suppress("DuplicatedCode")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, GoodsData> {
        val key = params.key
        val pageSize = params.loadSize
        // lastKey holds the same value as key: key drives the first-page check and lastKey goes
        // into the request.
        val lastKey = params.key
        val data = try {
            val dataSource = goodsRepository.api
            // The third and fourth places go out in the request's order (sortKey, keyword): the
            // search hands its keyword in the fourth (GoodsSearchResultFragment).
            commonApiCall { dataSource.service.getGoodsList(dataSource.util.getZpRequest(GoodsListParam(pageSize, lastKey, categoryId, sortType, keyword, brandId, recommend), false)) }
        } catch (e: Exception){
            return LoadResult.Error(e)
        }

        return try {
            when (data) {
                is Result2.Success ->{
                    val list = data.data.data?.list
                    // A missing data object or a null isRecommend counts as false, and block is
                    // called even for a response that ends as an error below.
                    block.invoke(data.data.data?.isRecommend == true)
                    // An empty first page is reported as EmptyResponseException, while an empty
                    // later page just ends paging.
                    if (key == null && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()){
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        val nextKey = if (data.data.data?.hasMore == 1) { //如果有下一页, nextKey即是加载下页的key
                            // For example, a last item whose goods has goodsId 9 makes 9 the key
                            // of the next request.
                            list.last().goods.goodsId
                        } else{
                            null
                        }
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(data.errorMessage))
                }
            }
        } catch (e: Exception){
            LoadResult.Error(e)
        }
    }
}
