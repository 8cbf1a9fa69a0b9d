/*
 * Shows a short toast with the copy_content_success string on the host fragment and does nothing
 * else.
 */
package app.goods.ui

import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsDetailFragment
import util.showShortToast

class ShowToastLambda(
    private val host: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        host.showShortToast(R.string.copy_content_success)
    }
}
