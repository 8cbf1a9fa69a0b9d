/*
 * Opens a comment's action menu, or sends the user to login when no account is present. Reply is
 * always offered; remove is offered to the comment's writer or the goods owner, and report only on
 * comments written by someone else.
 */
package app.goods.ui

import app.dialog.MenuDialog
import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class CommentActionHandler(
    private val goodsDetail: GoodsDetailData,
    private val dialogFragment: GoodsDetailFragment2
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        // Only checks that an account with a userId exists. The id itself is discarded.
        dialogFragment.requestUtils.accountEntity?.userId ?: return dialogFragment.navigateToLogin()
        val authorId = goodsDetail.user?.userId
        val currentAccount = dialogFragment.requestUtils.accountEntity ?: return dialogFragment.navigateToLogin()
        val isAuthor = currentAccount.userId == comment.user.userId || currentAccount.userId == authorId
        // This is true when the current user did not write the comment.
        val isSelf = currentAccount.userId != comment.user.userId
        MenuDialog.newInstance(comment, showReply = true, showRemove = isAuthor, showReport = isSelf).show(dialogFragment.childFragmentManager, "CommonActionDialogFragment")
    }
}
