package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean

/**
 * 重置选择项。
 */
class ChooseClickHandler(private val chooseFragment: PublishGoodsFragment) : (View, Int, ChooseBean) -> Unit {

    /**
     * The view, position and bean are ignored; every click clears the view and passes an empty
     * selection.
     */
    override fun invoke(v: View, position: Int, bean: ChooseBean) {
        chooseFragment.binding!!.chooseView.apply {
            resetItem()
            chooseFragment.selectGoodsTypes(emptyList())
        }
    }
}
