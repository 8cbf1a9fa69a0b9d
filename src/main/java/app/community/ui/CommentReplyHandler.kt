/*
 * Handles a reply request on a comment. Users without a logged-in account id are sent to login.
 * Otherwise the flag picks between a comment dialog and the activity's inline comment input.
 */
package app.community.ui

import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.Post
import com.norritix.zp.dialog.comment.CommentDialogFragment
import com.norritix.zp.ui.community.PostDetailActivity

internal class CommentReplyHandler(
    private val activity: PostDetailActivity,
    private val post: Post,
) : (Comment, Boolean) -> Unit {

    override fun invoke(p1: Comment, p2: Boolean) {
        if (activity.mRequestUtils.accountEntity?.userId == null) {
            activity.gotoLogin()
        } else if (p2) {
            // The dialog gets the post author's id, which may be null when the post has no user.
            val dialog = CommentDialogFragment.newInstance(
                p1,
                post.user?.userId,
                true,
                true
            )
            dialog.show(activity.supportFragmentManager, "CommentDialogFragment")
        } else {
            activity.showCommentInput(p1)
        }
    }
}
