/*
 * Applies each GoodsStateListUiModel to an OrderGoodsStateDialog for confirming receipt of goods.
 * It shows loading while the state is in progress. On a fresh success event it toasts, posts an
 * empty "confirm_received_goods" fragment result and dismisses with state loss allowed. Because it
 * implements a function type, it can be passed wherever a state callback is taken.
 */
package app.calculator

import androidx.core.os.bundleOf
import com.norritix.zp.R
import app.ext.showToast
import app.goodsstate.GoodsStateListUiModel
import app.util2.ToastUtils

class ReceivedGoodsStateHandler(private val dialog: OrderGoodsStateDialog) : (GoodsStateListUiModel?) -> Unit{

    override fun invoke(state: GoodsStateListUiModel?) {
        if (state == null) return
        if (state.showProgress) dialog.showLoading()
        state.confirmReceivedGoodsSuccess?.apply {
            if (hasBeenHandled || getContentIfNotHandled() == null) return@apply
            dialog.hideLoading()
            ToastUtils.showToastRes(R.string.received_goods_hint)
            dialog.parentFragmentManager.setFragmentResult("confirm_received_goods", bundleOf())
            dialog.dismissAllowingStateLoss()
        }
        state.confirmReceivedGoodsError?.apply {
            if (hasBeenHandled) return@apply
            // Unlike the close-goods dialog, an error here also dismisses the dialog after showing
            // the message.
            getContentIfNotHandled()?.let {
                dialog.hideLoading()
                showToast(dialog, it)
                dialog.dismiss()
            }
        }
    }
}
