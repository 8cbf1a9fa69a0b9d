/*
 * Zero-argument callback that forwards every invocation to its fragment's onRetry.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class RetryAction(private val owner: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        owner.onRetry()
    }
}
