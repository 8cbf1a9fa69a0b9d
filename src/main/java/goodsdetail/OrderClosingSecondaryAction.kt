package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, the user has applied and the draw is about to close: the second button opens my received goods (goods state list, type 3, page 2).
 */
class OrderClosingSecondaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        openGoodsStateList(fragment)
    }
}
