/*
 * Loads one page of comments for a target, with the paging size and an optional sort key.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.CommentListData
import com.norritix.zp.data.model.CommentListParam

suspend fun BaseServiceDataSource.getCommentList(
    pageNo: Int,
    targetId: String,
    pageSize: Int,
    sortKey: String?,
): Response<ZpResponse<CommentListData>> {
    // Arguments go into the param in the same order as the signature, so a null sortKey is passed
    // through unchanged.
    val param = CommentListParam(
        pageNo,
        targetId,
        pageSize,
        sortKey,
    )
    val request = util.getZpRequest(param, false)
    return service.getCommentList(request)
}
