/*
 * Router activity callback: when the opened page returns, the detail page's barrage panel is reset
 * and its view hidden unless the account's barrage flag equals 1.
 */
package app.goods.ui

import android.content.Intent
import androidx.core.view.isVisible
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * 作用：页面返回后，若账号未开启物品弹幕，则重置并隐藏弹幕
 */
class BarrageHideAction(private val activity: GoodsDetailFragment) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // A null account also counts as off, so the barrage is hidden.
        val goodsBarrage = activity.requestUtils.account?.goodsBarrage == 1
        if (!goodsBarrage) {
            activity.barragePanelLazy.value.reset()
            activity.binding!!.apply {
                barrageView.isVisible = false
            }
        }
    }

}
