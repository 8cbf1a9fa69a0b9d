/*
 * Wraps the post ID in a PostId request for service.getPostDetail.
 */
package app.zp.datasource

import com.norritix.zp.data.model.PostId

suspend fun ZpDataSource.getPostDetail(postId: String) =
    service.getPostDetail(util.getZpRequest(PostId(postId), false))
