/*
 * Shows menu entries picked by boolean arguments and reports the tapped one to the parent fragment
 * manager. Factory.newInstance packs the target Parcelable and the flags into the arguments
 * bundle, and the lazy properties read them back on first use. onViewCreated turns each true flag
 * into a label string for the adapter. The click listener then maps the tapped label back to a
 * MenuAction, posts it with the original object under "click_menu_item" and dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norritix.zp.R
import com.norritix.zp.dialog.common.MenuItem

class MenuDialog : ChooseMenuDialogFragment() {

    // 需要展示的菜单
    private val item by lazy { arguments?.getParcelable<Parcelable>("object") }
    /**
     * Each flag is read from the arguments once, on first access; a missing bundle or key counts
     * as false, so that entry is left out.
     */
    private val showEdit by lazy { arguments?.getBoolean("show_edit", false) ?: false }
    private val showClose by lazy { arguments?.getBoolean("show_close", false) ?: false }
    private val showHelp by lazy { arguments?.getBoolean("show_help", false) ?: false }
    private val showCancelAnonymity by lazy { arguments?.getBoolean("show_cancel_anonymity", false) ?: false }
    private val showReply by lazy { arguments?.getBoolean("show_reply", false) ?: false }
    private val showRemove by lazy { arguments?.getBoolean("show_remove", false) ?: false }
    private val showReport by lazy { arguments?.getBoolean("show_report", false) ?: false }
    /**
     * newInstance always stores false for this flag and showRmFollow, so the follow and unfollow
     * entries appear only when the arguments are built some other way.
     */
    private val showFollow by lazy { arguments?.getBoolean("show_follow", false) ?: false }
    private val showRmFollow by lazy { arguments?.getBoolean("show_rm_follow", false) ?: false }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 展示菜单
        val menuList = mutableListOf<String>()
        // Entries are added in this fixed order whatever the argument order; e.g. showEdit and
        // showReport set to true give [edit, report].
        if (showEdit) {
            val title = getString(R.string.edit)
            menuList.add(title)
        }
        if (showClose) {
            val title = getString(R.string.close)
            menuList.add(title)
        }
        if (showHelp) {
            val title = getString(R.string.provide_feedback)
            menuList.add(title)
        }
        if (showCancelAnonymity) {
            val title = getString(R.string.publish_normal_post)
            menuList.add(title)
        }
        if (showReply) {
            val title = getString(R.string.reply)
            menuList.add(title)
        }
        if (showRemove) {
            val title = getString(R.string.remove)
            menuList.add(title)
        }
        if (showReport) {
            val title = getString(R.string.report)
            menuList.add(title)
        }
        if (showFollow) {
            val title = getString(R.string.follow)
            menuList.add(title)
        }
        if (showRmFollow) {
            val title = getString(R.string.unfollow)
            menuList.add(title)
        }
        // The adapter holds only the label strings, so the listener below has to recover the
        // action from the tapped text itself.
        adapter.replaceItems(menuList)
        // 点击回调
        adapter.onItemClickListener = { _, _, item ->
            val menuItem: MenuItem? = when (item) {
                // Each branch compares the tapped label with a freshly resolved string, and the
                // first match wins, so two resources with identical text would both map to the
                // earlier action. Text that matches no branch yields null.
                getString(R.string.edit) -> MenuItem(
                    getString(R.string.edit),
                    MenuAction.EDIT
                )
                getString(R.string.close) -> MenuItem(
                    getString(R.string.close),
                    MenuAction.CLOSE
                )
                getString(R.string.provide_feedback) -> MenuItem(
                    getString(R.string.provide_feedback),
                    MenuAction.HELP
                )
                getString(R.string.publish_normal_post) -> MenuItem(
                    getString(R.string.publish_normal_post),
                    MenuAction.CANCEL_ANONYMITY
                )
                getString(R.string.reply) -> MenuItem(
                    getString(R.string.reply),
                    MenuAction.REPLY
                )
                getString(R.string.remove) -> MenuItem(
                    getString(R.string.remove),
                    MenuAction.REMOVE
                )
                getString(R.string.report) -> MenuItem(
                    getString(R.string.report),
                    MenuAction.REPORT
                )
                getString(R.string.follow) -> MenuItem(
                    getString(R.string.follow),
                    MenuAction.FOLLOW
                )
                getString(R.string.unfollow) -> MenuItem(
                    getString(R.string.unfollow),
                    MenuAction.RM_FOLLOW
                )
                else -> null
            }
            // 设置用户点击结果
            val result = Bundle().apply {
                // menu_item is null when no branch matched; object carries back the same
                // Parcelable that was passed to newInstance.
                putParcelable("menu_item", menuItem)
                putParcelable("object", this@MenuDialog.item)
            }
            parentFragmentManager.setFragmentResult("click_menu_item", result)
            dismissAllowingStateLoss()
        }
    }

    companion object Factory {
        /**
         * Every flag is written explicitly. All parameters default to false and item to null, so a
         * bare call produces an empty menu.
         */
        fun newInstance(
            item: Parcelable? = null,
            showEdit: Boolean = false,
            showClose: Boolean = false,
            showHelp: Boolean = false,
            showCancelAnonymity: Boolean = false,
            showReply: Boolean = false,
            showRemove: Boolean = false,
            showReport: Boolean = false,
        ): MenuDialog {
            val args = Bundle()
            args.putParcelable("object", item)
            args.putBoolean("show_edit", showEdit)
            args.putBoolean("show_close", showClose)
            args.putBoolean("show_help", showHelp)
            args.putBoolean("show_cancel_anonymity", showCancelAnonymity)
            args.putBoolean("show_reply", showReply)
            args.putBoolean("show_remove", showRemove)
            args.putBoolean("show_report", showReport)
            // 其他菜单默认置为 false
            args.putBoolean("show_follow", false)
            args.putBoolean("show_rm_follow", false)

            val dialog = MenuDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
