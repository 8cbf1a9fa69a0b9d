/*
 * Reacts to GoodsStateListUiModel updates for a GoodsStateDialog: progress shows loading, an
 * unhandled success sends an empty "give_up_goods" result to the parent fragment manager and
 * closes, and an unhandled error hides loading and shows its message.
 */
package app.calculator

import android.os.Bundle
import app.goodsstate.GoodsStateListUiModel
import app.ext.showMessage

class GiveUpGoodsStateHandler(private val dialog: GoodsStateDialog): (GoodsStateListUiModel?) -> Unit {
    override fun invoke(it: GoodsStateListUiModel?) {
        if (it == null) return

        if (it.showProgress) dialog.showLoading()

        if (it.giveUpGoodsSuccess?.hasBeenHandled == false && it.giveUpGoodsSuccess?.getContentIfNotHandled() != null) {
            dialog.hideLoading()
            dialog.parentFragmentManager.setFragmentResult(
                "give_up_goods",
                Bundle()
            )
            // Dismissing with state loss allowed avoids an exception when an update arrives after
            // the state was saved.
            dialog.dismissAllowingStateLoss()
        }

        if (it.giveUpGoodsError?.hasBeenHandled == false) {
            it.giveUpGoodsError?.getContentIfNotHandled()?.let { msg ->
                dialog.hideLoading()
                dialog.showMessage(msg)
            }
        }
    }
}
