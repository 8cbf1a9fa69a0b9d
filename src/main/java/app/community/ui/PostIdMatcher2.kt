/*
 * Treats two PostDetailData values as the same item when their post ids are equal.
 */
package app.community.ui

import com.norritix.zp.data.model.PostDetailData

object PostIdMatcher2 : (PostDetailData, PostDetailData) -> Boolean {
    override fun invoke(data1: PostDetailData, data2: PostDetailData): Boolean {
        return data1.post.postId == data2.post.postId
    }
}
