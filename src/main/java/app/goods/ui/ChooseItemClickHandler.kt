package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean

/** PublishGoodsFragment2 - ChooseItemClickHandler */
class ChooseItemClickHandler(private val owner: PublishGoodsFragment2) : Function3<View, Int, ChooseBean, Unit> {
    override fun invoke(itemView: View, position: Int, item: ChooseBean) {
        val binding = owner.binding!!
        val chooseDialog = binding.chooseDialog
        // Any pick only closes the dialog; position and item are not used here.
        chooseDialog.dismiss()
    }
}
