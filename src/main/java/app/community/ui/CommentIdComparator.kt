/*
 * Treats two comments as the same item when their commentId values are equal.
 */
package app.community.ui

import com.norritix.zp.data.model.Comment

internal object CommentIdComparator : (Comment, Comment) -> Boolean {
    override fun invoke(comment1: Comment, comment2: Comment): Boolean {
        return comment1.commentId == comment2.commentId
    }
}
