package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, the user holds a coupon: the second button opens my received goods (goods state list, type 3, page 2).
 */
class CouponPendingSecondaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        openGoodsStateList(fragment)
    }
}
