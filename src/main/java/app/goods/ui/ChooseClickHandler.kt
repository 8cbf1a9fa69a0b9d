package app.goods.ui

import android.view.View
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsType

/**
 * 重置选择项。
 */
class ChooseClickHandler(private val chooseFragment: PublishGoodsFragment2) : (View, Int, ChooseBean<GoodsType>) -> Unit {

    /**
     * The view, position and bean are ignored (the adapter has chosen or cleared the label); the
     * empty selection makes the chosen labels be read back from the adapter.
     */
    override fun invoke(v: View, position: Int, bean: ChooseBean<GoodsType>) {
        chooseFragment.selectGoodsTypes(emptyList())
    }
}
