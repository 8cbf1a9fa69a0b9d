/*
 * Callback that only asks GoodsDetailFragment2 to open its web URL.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class RefreshCommentsAction(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        fragment.openWebUrl()
    }
}
