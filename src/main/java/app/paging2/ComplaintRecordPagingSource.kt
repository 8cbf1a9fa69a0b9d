/*
 * Loads complaint records for a type and keyword as one page and maps the Result2 response to a
 * LoadResult. No page key or size is ever sent, so the source never requests a second page. An
 * empty result on the first load becomes an EmptyResponseException error.
 */
package app.paging2

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.CommentRepository
import com.norritix.zp.data.model.ComplaintRecordParam
import com.norritix.zp.data.model.ComplaintData
import result.EmptyResponseException
import result.Result2
import zp.network.commonApiCall

class ComplaintRecordPagingSource(
    private val zpRepository: CommentRepository,
    private val type: String?,
    private val keyword: String?
) : PagingSource<String, ComplaintData>() {
    override fun getRefreshKey(state: PagingState<String, ComplaintData>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ComplaintData> {
        val isRefresh = params.key == null
        return try {
            // Only type and keyword go into the request, so each load asks for the same data.
            when (val result = commonApiCall { zpRepository.api.service.getComplaintList(zpRepository.api.util.getZpRequest(ComplaintRecordParam(type, keyword), false)) }) {
                is Result2.Success -> {
                    val data = result.data.data
                    val list = data?.list
                    if (isRefresh && list.isNullOrEmpty()) {
                        LoadResult.Error(EmptyResponseException())
                    } else if (list.isNullOrEmpty()) {
                        // This branch is reached only with a non-null key, which this source never
                        // produces itself.
                        LoadResult.Page(emptyList(), null, null)
                    } else {
                        // Both keys are null, so paging always stops after this page.
                        LoadResult.Page(list, null, null)
                    }
                }

                is Result2.Error -> {
                    LoadResult.Error(Exception(result.errorMessage))
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
