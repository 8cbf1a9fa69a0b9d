package app.listener

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dialog.MenuAction
import com.norritix.zp.data.model.Comment
import com.norritix.zp.dialog.comment.CommentDialogFragment
import com.norritix.zp.dialog.common.MenuItem
import com.norritix.zp.dialog.common.ReportDialogFragment

/**
 * The result of a comment's menu (MenuDialog, "click_menu_item"). [kind] 0: [target] is the
 * comment list dialog; reply opens the input for that comment, remove deletes it and report opens
 * the report dialog for it (type 1, a comment). A result without a comment or an entry does
 * nothing, and so do the other entries.
 */
class MenuItemResultListener(private val kind: Int, private val target: Any) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind != 0) return
        val fragment = target as CommentDialogFragment
        val comment = result.getParcelable<Comment>("object") ?: return
        val type = result.getParcelable<MenuItem>("menu_item")?.type ?: return
        when (type) {
            MenuAction.REPLY -> fragment.showCommentInputDialog(comment)
            MenuAction.REMOVE -> fragment.viewModel.deleteComment(comment)
            MenuAction.REPORT -> ReportDialogFragment.newInstance(1, comment.commentId)
                .show(fragment.childFragmentManager, "ReportDialogFragment")
            else -> {}
        }
    }
}
