package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean

class PriceChooseListener(private val fragment: PublishGoodsFragment2) : (View, Int, ChooseBean) -> Unit {
    override fun invoke(view: View, position: Int, t: ChooseBean) {
        // Only closes the menu. The chosen item is not used here.
        fragment.binding.dropDownMenu.close()
    }
}
