/*
 * Loads the home goods list of the given type for Paging 3 by page number. It starts at page 0 and
 * steps forward one page at a time, with no previous key. A refresh always begins again at page 0.
 * Exceptions from the request, from the analytics call or from reading the response, as well as
 * errors the call reports, all become LoadResult.Error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.GoodsRepository
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.AllGoodsData
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall
import com.norritix.zp.data.model.GetHomeListParam

/**
 * 首页商品列表PagingSource
 */
class HomeGoodsListPagingSource(
    private val goodsRepository: GoodsRepository,
    private val type: String
) : PagingSource<Int, AllGoodsData>() {
    override fun getRefreshKey(state: PagingState<Int, AllGoodsData>): Int? {
        return null
    }

    @Suppress("DuplicatedCode")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AllGoodsData> {
        // A null key means the initial load or a refresh, so it maps to page 0.
        val pageNo = params.key ?: 0
        val dataWrapper = try {
            //仅统计加载更多的页面
            if (pageNo != 0){
                // This call sits inside the try, so if it throws, the load returns an error
                // without making the request.
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "zp_home_refresh", "load_more")
            }
            val dataSource = goodsRepository.api
            commonApiCall { dataSource.service.getHomeGoodsList(dataSource.util.getZpRequest(GetHomeListParam(page = pageNo, type = type), false)) }
        } catch (e: Exception){
            return LoadResult.Error(e)
        }

        return try {
            when (dataWrapper) {
                is Result2.Success -> {
                    val list = dataWrapper.data.data?.list
                    // An empty page 0 becomes EmptyResponseException, while an empty later page
                    // ends paging with no next key.
                    if (pageNo == 0 && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()){
                        LoadResult.Page(emptyList(), null, null)
                    } else{
                        val nextKey = if (dataWrapper.data.data.hasMore == 1){
                            // If page 2 comes back non-empty with hasMore 1, the next load asks
                            // for page 3; any other hasMore value stops paging.
                            pageNo + 1
                        } else{
                            null
                        }
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(dataWrapper.errorMessage))
                }
            }
        } catch (e: Exception){
            LoadResult.Error(e)
        }
    }

}
