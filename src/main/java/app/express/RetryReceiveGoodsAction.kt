/*
 * Submits the given receive data again by calling submitOrder on the activity inside the
 * ReservationExpressActivity scope.
 */
package app.express

import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity

class RetryReceiveGoodsAction(
    private val activity: ReservationExpressActivity,
    private val data: ReceiveGoodsData
) : () -> Unit {
    override fun invoke() {
        ReservationExpressActivity.run { activity.submitOrder(data) }
    }
}
