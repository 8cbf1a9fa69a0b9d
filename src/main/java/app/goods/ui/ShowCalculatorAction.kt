/*
 * Opens the calculator dialog with the current goods' weight and address; does nothing while the
 * fragment's goodsDetail is still null.
 */
package app.goods.ui

import app.calculator.CalculatorDialogFragment
import com.norritix.zp.ui.goods.GoodsDetailFragment

class ShowCalculatorAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        val goodsDetail = fragment.goodsDetail ?: return
        CalculatorDialogFragment.Factory.newInstance(goodsDetail.weight, goodsDetail.address)
            .show(fragment.childFragmentManager, "CalculatorDialogFragment")
    }
}
