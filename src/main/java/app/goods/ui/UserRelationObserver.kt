/*
 * Applies a friend UI state to the detail fragment. It shows loading, then maps a follow result's
 * relation code to the fragment's focusStatus with a toast, or shows a follow error, each event
 * once.
 */
package app.goods.ui

import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import common.showErrorToast
import app.ui.personal.FriendUiModel
import app.util2.ToastUtils

/**
 * 用户关注状态改变入口。
 */
class UserRelationObserver(
    private val fragment: GoodsDetailFragment2
) : (FriendUiModel?) -> Unit {

    override fun invoke(it: FriendUiModel?) {
        it?.run {
            if (showProgress) {
                fragment.showLoading()
            }
            // 关注成功
            doFocusSuccess?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        // Only the second component of the result is used.
                        val (_, data) = this
                        fragment.dismissLoading()
                        // Relations 0 and 2 both set status 0 with the unfollow toast. Relation 1
                        // sets status 1 and relation 3 sets status 2, both with the mutual-follow
                        // toast. Any other value leaves focusStatus unchanged and shows no toast.
                        when (data.relation) {
                            0 -> {
                                fragment.focusStatus = 0
                                ToastUtils.showToastRes(R.string.app_unfollow_success)
                            }
                            1 -> {
                                fragment.focusStatus = 1
                                ToastUtils.showToastRes(R.string.app_follow_each_other)
                            }
                            2 -> {
                                fragment.focusStatus = 0
                                ToastUtils.showToastRes(R.string.app_unfollow_success)
                            }
                            3 -> {
                                fragment.focusStatus = 2
                                ToastUtils.showToastRes(R.string.app_follow_each_other)
                            }
                        }
                        // Runs for every relation value, so the buttons always redraw from the
                        // current focusStatus.
                        fragment.refreshFollowButtons()
                    }
                }
            }
            // 关注失败
            doFocusError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        // On error only the loading indicator and a toast change, and focusStatus
                        // is left as it was.
                        fragment.showErrorToast(this)
                    }
                }
            }
        }
    }
}
