/*
 * Reports whether two comments share the same commentId, ignoring every other field.
 */
package app.community.ui

import com.norritix.zp.data.model.Comment

internal object CommentIdComparator2 : (Comment, Comment) -> Boolean by { a, b ->

    a.commentId == b.commentId
}
