/*
 * Callable that opens GoodsDetailFragment's help web page.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsDetailRefreshAction3(private val owner: GoodsDetailFragment) : () -> Unit {
    override fun invoke() = owner.openHelpWeb()
}
