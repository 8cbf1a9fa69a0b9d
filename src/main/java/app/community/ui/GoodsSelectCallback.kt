/*
 * Reacts to post-creation UI state on the goods posting screen. It shows loading while progress is
 * flagged. For each event not yet handled, it either closes the screen with a result or toasts the
 * error.
 */
package app.community.ui

import android.app.Activity
import android.content.Intent
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.ui.community.PostGoodsFragment
import app.ext.showToast

class GoodsSelectCallback(val fragment: PostGoodsFragment) : (PostUiState?) -> Unit {
    override fun invoke(state: PostUiState?) {
        state?.run {
            if (showProgress) {
                fragment.showLoading()
            }
            createPostSuccess?.run {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        ToastUtils.showToastRes(R.string.post_for_goods_success)
                        val intent = Intent()
                        // With no selected goods item, the result intent carries no goods_id
                        // extra, but RESULT_OK is still set.
                        fragment.postGoods?.run {
                            intent.putExtra("goods_id", goodsId)
                        }
                        fragment.activity?.setResult(Activity.RESULT_OK, intent)
                        fragment.activity?.finish()
                    }
                }
            }
            // Success and error are checked independently, so a state carrying both runs both
            // branches.
            createPostError?.run {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        fragment.showToast(this)
                    }
                }
            }
        }
    }
}
