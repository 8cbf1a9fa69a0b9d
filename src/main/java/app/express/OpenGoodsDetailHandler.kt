/*
 * Opens the goods detail screen for one goods id by building a DRouter request to a fixed app
 * route, adding the id as an extra and starting it.
 */
package app.express

import com.didi.drouter.router.Request
import com.norritix.zp.ui.flow.ReservationExpressActivity

class OpenGoodsDetailHandler(
    private val activity: ReservationExpressActivity
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", goodsId)
            .start(null, null)
    }
}
