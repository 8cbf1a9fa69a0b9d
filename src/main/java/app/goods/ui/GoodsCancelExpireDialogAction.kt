/*
 * Click action that builds a message dialog, lets CountDialogConfigurer set it up from the
 * fragment and the goods' cancelExpireMinutes, then shows it.
 */
package app.goods.ui

import app.dialog.CountDialogConfigurer
import app.dialog.MessageDialog
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsCancelExpireDialogAction(private val goodsDetailData: GoodsDetailData, val fragment: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val cancelExpireMinutes = goodsDetailData.cancelExpireMinutes
        val dialog = MessageDialog(activity)
        // The dialog is configured before show(), so it appears already set up.
        CountDialogConfigurer(fragment, cancelExpireMinutes).invoke(dialog)
        dialog.show()
    }
}
