/*
 * Treats two comments as equal when their commentId values match.
 */
package app.goods.ui

import com.norritix.zp.data.model.Comment

object CommentIdComparator : Function2<Comment, Comment, Boolean> {
    override fun invoke(comment1: Comment, comment2: Comment): Boolean = comment1.commentId == comment2.commentId
}
