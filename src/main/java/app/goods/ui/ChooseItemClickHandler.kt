package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsPlan
import app.util3.hideKeyboard

/** PublishGoodsFragment2 - ChooseItemClickHandler */
class ChooseItemClickHandler(private val owner: PublishGoodsFragment2) : Function3<View, Int, ChooseBean<GoodsPlan>, Unit> {
    override fun invoke(itemView: View, position: Int, item: ChooseBean<GoodsPlan>) {
        val binding = owner.binding!!
        val weightInput = binding.weightCount
        // Any pick only hides the keyboard the weight input may have opened; position and item
        // are not used here.
        weightInput.hideKeyboard()
    }
}
