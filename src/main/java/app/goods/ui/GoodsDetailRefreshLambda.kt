/*
 * Forwards each invocation straight to the fragment's onDonateClick and does nothing else.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailRefreshLambda(
    private val fragment: GoodsDetailFragment2
) : () -> Unit {
    override fun invoke() {
        fragment.onDonateClick()
    }
}
