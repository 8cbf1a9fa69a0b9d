package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsPriceLevel

class PriceLevelSelectListener(private val fragment: PublishGoodsFragment2) : (View, Int, ChooseBean) -> Unit {
    override fun invoke(view: View, position: Int, t: ChooseBean) {
        fragment.binding.dropDownMenu.close()
        // Assumes the item data is a GoodsPriceLevel. Any other type throws ClassCastException
        // after the menu closes.
        fragment.setPriceText((t.data as GoodsPriceLevel).value)
    }
}
