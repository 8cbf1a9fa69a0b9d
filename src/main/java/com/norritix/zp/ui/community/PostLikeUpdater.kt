/*
 * Produces an updated copy of a post detail after a like action. The like count is taken from
 * DoLikeData, and isLike toggles, with 1 becoming 0 and any other value becoming 1.
 */
package com.norritix.zp.ui.community

import com.norritix.zp.data.model.DoLikeData
import com.norritix.zp.data.model.PostDetailData

class PostLikeUpdater(private val doLikeData: DoLikeData): Function1<PostDetailData,PostDetailData> {


    override fun invoke(postDetailData: PostDetailData): PostDetailData {
        return postDetailData.copy(
            post = postDetailData.post.copy(
                heat = postDetailData.post.heat.copy(
                    likeNum = doLikeData.likeNum
                )
            ),
            isLike = if (postDetailData.isLike == 1) 0 else 1
        )
    }
}
