/*
 * Wraps the comment id in DeleteCommentParam, builds the request with the flag false and returns
 * the result of service.deleteComment.
 */
package app.zp.datasource

import com.norritix.zp.data.model.DeleteCommentParam

suspend fun deleteComment(
    commentId: String,
    dataSource: ServiceBundle
) = dataSource.service.deleteComment(
    dataSource.util.getZpRequest(DeleteCommentParam(commentId), false)
)
