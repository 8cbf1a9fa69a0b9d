/*
 * Loads feedback entries for Paging 3, moving forward only and keyed by the id of the last entry
 * loaded rather than by a page number. Each load sends the requested size and key in a
 * GetListParam. Every entry is wrapped in a ChooseBean with false. block is told whether the load
 * was a refresh and how many entries came back. A refresh always restarts from the first page.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.CommentRepository
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall
import com.norritix.zp.data.model.GetListParam

class ContactCustomerServicePagingSource(
    private val zpRepository: CommentRepository,
    private val block: (isRefresh: Boolean, count: Int) -> Unit
) : PagingSource<String, ChooseBean<Feedback>>() {

    /**
     * Returning null makes every refresh reload with a null key, that is, from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, ChooseBean<Feedback>>): String? {
        return null
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ChooseBean<Feedback>> {
        val key = params.key
        val pageSize = params.loadSize
        // A thrown call failure returns early as an error page, while a failure the call handles
        // itself arrives below as Result2.Error.
        val dataWrapper = try {
            val dataSource = zpRepository.api
            commonApiCall { dataSource.service.getFeedbackList(dataSource.util.getZpRequest(GetListParam(pageSize, key), false)) }
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }

        return try {
            when (dataWrapper) {
                is Result2.Success -> {
                    val list = dataWrapper.data.data?.list?.map {
                        ChooseBean(it, false)
                    }
                    val count = dataWrapper.data.data?.list?.size ?: 0
                    // This runs before the empty checks, so a refresh that comes back empty still
                    // reports count 0 before the load ends as an error.
                    block.invoke(key == null, count)
                    if (key == null && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()) {
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        // With hasMore 1 and a last entry whose feedbackId is f20, the next load
                        // asks for the page after f20; a null id leaves nextKey null and ends
                        // paging.
                        val nextKey = if (dataWrapper.data.data?.hasMore == 1) {
                            (list.lastOrNull()?.data as Feedback?)?.feedbackId
                        } else {
                            null
                        }
                        LoadResult.Page(list, null, nextKey)
                    }
                }
                is Result2.Error -> {
                    LoadResult.Error(Exception(dataWrapper.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
