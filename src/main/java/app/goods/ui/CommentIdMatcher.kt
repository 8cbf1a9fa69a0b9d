/*
 * Predicate that matches a Comment whose commentId equals the given id.
 */
package app.goods.ui

import com.norritix.zp.data.model.Comment

class CommentIdMatcher(private val commentId: String) : (Comment) -> Boolean {
    override fun invoke(comment: Comment): Boolean {
        return comment.commentId == commentId
    }
}
