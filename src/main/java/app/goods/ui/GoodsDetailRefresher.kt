/*
 * Adapts the fragment's onDonateClick into a no-argument callback that can be passed around.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailRefresher(private val fragment: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        fragment.onDonateClick()
    }
}
