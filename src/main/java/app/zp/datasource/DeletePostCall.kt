/*
 * Wraps the id as PostId, builds the request through getZpRequest and returns the result of
 * service.deletePost.
 */
package app.zp.datasource

import com.norritix.zp.data.model.PostId

suspend fun deletePost(
    postId: String,
    dataSource: ServiceBundle
) = dataSource.service.deletePost(
    dataSource.util.getZpRequest(PostId(postId = postId), false)
)
