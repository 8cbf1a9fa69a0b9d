/*
 * Treats two comments as the same item exactly when their commentId values are equal, ignoring
 * their other fields.
 */
package com.norritix.zp.dialog.comment

import com.norritix.zp.data.model.Comment

object CommentIdComparator : (Comment, Comment) -> Boolean {

    override fun invoke(comment1: Comment, comment2: Comment): Boolean {
        return comment1.commentId == comment2.commentId
    }
}
