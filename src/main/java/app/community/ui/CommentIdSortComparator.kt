/*
 * Returns true when both comments have equal commentId values, so it tests equality rather than
 * giving an order.
 */
package app.community.ui

import com.norritix.zp.data.model.Comment

internal object CommentIdSortComparator : (Comment, Comment) -> Boolean {
    override fun invoke(comment1: Comment, comment2: Comment): Boolean {
        return comment1.commentId == comment2.commentId
    }
}
