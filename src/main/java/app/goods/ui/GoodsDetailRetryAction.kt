/*
 * Click action that opens the fragment's goods state list.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailRetryAction(private val fragment: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        fragment.openGoodsStateList()
    }
}
