package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, a draw that is about to close: the second button asks for the book offline (pick-up at the library).
 */
class ApplyClosingSecondaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOfflineReceiveClick()
    }
}
