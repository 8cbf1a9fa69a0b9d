/*
 * Handles a click on a comment on the goods detail screen, acting as a function that takes the
 * comment and a top-level flag. A logged-out user is sent to login first. A top-level click opens
 * the comment dialog with the publisher id and a status flag. Any other click opens the comment
 * input for that comment.
 */
package app.goods.ui

import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.dialog.comment.CommentDialogFragment
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class CommentClickHandler(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment2
) : (Comment, Boolean) -> Unit {
    override fun invoke(comment: Comment, isTop: Boolean) {
        val account = fragment.requestUtils.account
        // A null account and an account without a user id both count as logged out.
        if (account?.userId == null) {
            fragment.navigateToLogin()
            return
        }
        if (isTop) {
            val goodsPublisherId = goodsDetail.user?.userId
            val detail = fragment.goodsDetail
            // The publisher id comes from the constructor's goods data, but the status comes from
            // the fragment's current detail. If that detail isn't loaded yet, a top-level click
            // does nothing.
            if (detail != null) {
                // The range is inclusive: status 0 and 40 give true, while -1 and 41 give false.
                val statusNormal = detail.status >= 0 && detail.status <= 40
                CommentDialogFragment.Factory.newInstance(comment, goodsPublisherId, statusNormal, fromGoodsDetail = true).show(fragment.childFragmentManager, "CommentDialogFragment")
            }
        } else {
            fragment.openCommentInput(comment)
        }
    }
}
