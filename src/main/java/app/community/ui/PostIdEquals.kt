/*
 * Matches a post id string against the id held inside a PostDetailData.
 */
package app.community.ui

import com.norritix.zp.data.model.PostDetailData

object PostIdEquals : (String, PostDetailData) -> Boolean {
    override fun invoke(id: String, data: PostDetailData): Boolean = id == data.post.postId
}
