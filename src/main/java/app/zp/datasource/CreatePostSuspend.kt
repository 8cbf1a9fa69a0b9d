/*
 * Passes postParam unchanged through util.getZpRequest(…, false) to zpService.createPost.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CreatePostParam

internal suspend fun ServiceBundle.createPostSuspend(postParam: CreatePostParam) =
    zpService.createPost(util.getZpRequest(postParam, false))
