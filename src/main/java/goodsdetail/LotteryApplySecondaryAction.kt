package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, an open draw: the second button asks for the book offline (pick-up at the library).
 */
class LotteryApplySecondaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOfflineReceiveClick()
    }
}
