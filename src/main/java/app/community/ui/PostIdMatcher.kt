/*
 * Checks whether a post detail entry has the given post id.
 */
package app.community.ui

import com.norritix.zp.data.model.PostDetailData

internal object PostIdMatcher : (String, PostDetailData) -> Boolean {
    override fun invoke(id: String, data: PostDetailData): Boolean {
        return id == data.post.postId
    }
}
