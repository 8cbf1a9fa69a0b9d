/*
 * Opens the goods detail route through DRouter with the given string as goods_id; the held
 * activity is not used.
 */
package app.express

import com.didi.drouter.router.Request
import com.norritix.zp.ui.flow.ReservationExpressActivity

class GoodsDetailNavigator(private val activity: ReservationExpressActivity) : (String) -> Unit {
    override fun invoke(data: String) {
        Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", data)
            .start(null, null)
    }
}
