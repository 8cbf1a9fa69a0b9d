/*
 * Price level selection callback that hides the keyboard opened from the weight input and then
 * writes the chosen level's value as the price text; binding must be non-null here.
 */
package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean
import app.util3.hideKeyboard
import com.norritix.zp.data.model.GoodsPriceLevel

class PriceLevelSelectListener(private val fragment: PublishGoodsFragment2) : (View, Int, ChooseBean<GoodsPriceLevel>) -> Unit {
    override fun invoke(view: View, position: Int, t: ChooseBean<GoodsPriceLevel>) {
        fragment.binding!!.weightCount.hideKeyboard()
        fragment.setPriceText((t.data as GoodsPriceLevel).value)
    }
}
