package app.community.ui

import app.dialog.MenuDialog
import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.Post
import com.norritix.zp.ui.community.PostDetailActivity

internal class CommentActionHandler(
    private val activity: PostDetailActivity,
    private val post: Post,
) : (Comment) -> Unit {
    override fun invoke(p1: Comment) {
        // A user who is not logged in is sent to login before any action dialog opens.
        if (activity.mRequestUtils.accountEntity?.userId == null) {
            activity.gotoLogin()
        } else {
            with(activity) {
                val userId = post.user?.userId
                val account = mRequestUtils.accountEntity
                if (account == null) {
                    gotoLogin()
                } else {
                    // z is true when the comment belongs to someone else; only then is report
                    // offered.
                    val z = account.userId != p1.user.userId
                    // Remove is offered to the comment's author or the post's author; reply is
                    // always offered.
                    val fragment: MenuDialog = MenuDialog.newInstance(
                        item = p1,
                        showReply = true,
                        showRemove = account.userId == p1.user.userId || account.userId == userId,
                        showReport = z
                    )
                    fragment.show(supportFragmentManager, "CommonActionDialogFragment")
                }
            }
        }
    }
}
