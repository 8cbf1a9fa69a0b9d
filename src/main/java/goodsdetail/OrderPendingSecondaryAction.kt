package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, the user has applied: the second button opens my received goods (goods state list, type 3, page 2).
 */
class OrderPendingSecondaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        openGoodsStateList(fragment)
    }
}
