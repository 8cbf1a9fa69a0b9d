/*
 * Matches any comment whose commentId equals the id given at construction.
 */
package app.community.ui

import com.norritix.zp.data.model.Comment

internal class CommentIdMatcher(private val targetCommentId: String) : (Comment) -> Boolean {

    override fun invoke(p1: Comment): Boolean = p1.commentId == targetCommentId
}
