/*
 * Pages favorites forward only for Paging 3, using the id of the last favorite loaded as the
 * cursor for the next request. A load with a null key is the first page. An empty first page
 * becomes an EmptyResponseException error, while an empty later page ends paging with an empty
 * page. Exceptions thrown by the call and errors it reports both end as LoadResult.Error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.CommentRepository
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall
import com.norritix.zp.data.model.GetListParam

/**
 * 收藏列表PagingSource
 */
class FavoriteListPagingSource(
    private val zpRepository: CommentRepository,
    private val block: (isRefresh: Boolean, count: Int) -> Unit
) : PagingSource<String, ChooseBean<Favorite>>() {

    override fun getRefreshKey(state: PagingState<String, ChooseBean<Favorite>>): String? {
        return null
    }

    /**
     * Only the fetch is guarded by this try. Any exception while reading the response, including a
     * failed cast of the last item, is caught further down and returned as an error.
     */
    @Suppress("DuplicatedCode")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChooseBean<Favorite>> {
        val key = params.key
        val pageSize = params.loadSize
        val dataWrapper = try {
            val dataSource = zpRepository.api
            commonApiCall { dataSource.service.getFavoriteList(dataSource.util.getZpRequest(GetListParam(pageSize, key), false)) }
        } catch (e: Exception){
            return LoadResult.Error(e)
        }

        return try {
            when (dataWrapper) {
                is Result2.Success -> {
                    val list = dataWrapper.data.data?.list?.map {
                        ChooseBean(it, false)
                    }
                    val count = dataWrapper.data.data?.list?.size ?: 0
                    // isRefresh is true only for the keyless first load, and count is 0 when the
                    // response has no data or no list.
                    block.invoke(key == null, count)
                    if (key == null && list.isNullOrEmpty()){
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()){
                        LoadResult.Page(emptyList(), null, null)
                    } else{
                        // nextKey stays null unless hasMore is exactly 1, so any other value or a
                        // missing data object stops further loads.
                        val nextKey = if (dataWrapper.data.data?.hasMore == 1){
                            (list.last().data as Favorite).id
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
