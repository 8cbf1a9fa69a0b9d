/*
 * Shows a message dialog for the goods detail. CountDialogConfigurer, built from the fragment and
 * the goods' cancelExpireMinutes, is applied to the dialog before it is shown.
 */
package app.goods.ui

import app.dialog.CountDialogConfigurer
import app.dialog.MessageDialog
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class CancelExpireDialogAction(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment2
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val cancelExpireMinutes = goodsDetail.cancelExpireMinutes
        val dialog = MessageDialog(activity)
        CountDialogConfigurer(fragment, cancelExpireMinutes)(dialog)
        dialog.show()
    }
}
