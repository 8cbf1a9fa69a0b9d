/*
 * Forwards each invocation to the fragment's openWebUrl without logging any analytics event.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailShareLambda(
    private val fragment: GoodsDetailFragment2
) : () -> Unit {
    override fun invoke() {
        fragment.openWebUrl()
    }
}
