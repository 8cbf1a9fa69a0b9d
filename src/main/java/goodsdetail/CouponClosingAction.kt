package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, coupon held and the draw about to close: the only button opens my received goods.
 */
class CouponClosingAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        openGoodsStateList(fragment)
    }
}
