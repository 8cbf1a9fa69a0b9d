/*
 * Callback that only asks GoodsDetailFragment to open its web URL.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class ReloadDetailAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.openWebUrl()
    }
}
