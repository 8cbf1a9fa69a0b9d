package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsType

/**
 * 重置选择项。
 */
class ChooseClickHandler(private val chooseFragment: PublishGoodsFragment2) : (View, Int, ChooseBean<GoodsType>) -> Unit {

    /**
     * The view and position are ignored; a click toggles the label and passes an empty selection,
     * so the chosen labels are read back from the adapter.
     */
    override fun invoke(v: View, position: Int, bean: ChooseBean<GoodsType>) {
        bean.isChoose = !bean.isChoose
        chooseFragment.selectGoodsTypes(emptyList())
    }
}
