/*
 * When a routed activity returns, this hides the goods detail fragment's barrage unless the
 * account's goodsBarrage flag is 1.
 */
package app.goods.ui

import android.content.Intent
import android.view.View
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class BarrageHideCallback(private val fragment: GoodsDetailFragment2) : com.didi.drouter.router.RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        val account = fragment.requestUtils.account
        // A null account counts as barrage off, so the panel is reset and hidden in that case too.
        val barrageOn = account?.goodsBarrage == 1
        if (!barrageOn) {
            fragment.barragePanelLazy.value.reset()
            fragment.binding!!.barrageLayout.visibility = View.GONE
        }
    }
}
