/*
 * Builds a MessageDialog and lets CountdownHintConfigurator set it up with the item price and a
 * DonateApplyAction, then shows it. The donate apply logic is handed to the configurator rather
 * than run here.
 */
package app.goods.ui

import app.dialog.CountdownHintConfigurator
import app.dialog.MessageDialog
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

class ShowDonateDialogAction(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val dialog = MessageDialog(activity)
        CountdownHintConfigurator(activity, goodsDetail.price, DonateApplyAction(goodsDetail, fragment)).invoke(dialog)
        dialog.show()
    }
}
