/*
 * Opens the shipping calculator dialog for the loaded goods. It passes the item's weight and
 * address to the dialog's factory and shows the dialog in the fragment's child fragment manager.
 */
package app.goods.ui

import app.calculator.CalculatorDialogFragment
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class ShowCalculatorAction2(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        val weight: Int
        val address: ExpressAddress
        val detail = fragment.goodsDetail
        // With no loaded detail, no dialog is shown. Weight and address are both taken from the
        // same detail snapshot.
        if (detail != null) {
            weight = detail.weight
            address = detail.address
        } else {
            return
        }
        val dialog = CalculatorDialogFragment.Factory.newInstance(weight, address)
        dialog.show(fragment.childFragmentManager, "CalculatorDialogFragment")
    }
}
