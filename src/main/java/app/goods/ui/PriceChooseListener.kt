package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean
import app.util3.hideKeyboard

class PriceChooseListener(private val fragment: PublishGoodsFragment2) : (View, Int, ChooseBean<*>) -> Unit {
    override fun invoke(view: View, position: Int, t: ChooseBean<*>) {
        // Only hides the keyboard the weight input may have opened. The chosen item is not used here.
        fragment.binding!!.weightCount.hideKeyboard()
    }
}
