package goodsdetail

import app.goods.ui.ShowCalculatorAction
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail, info row (weight and region): opens the express fee calculator for the book.
 */
class GoodsInfoClickAction(
    private val goods: GoodsDetailData,
    private val fragment: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        // The calculator reads the weight and region of the detail the fragment holds, which is
        // this goods.
        ShowCalculatorAction(fragment).invoke()
    }
}
