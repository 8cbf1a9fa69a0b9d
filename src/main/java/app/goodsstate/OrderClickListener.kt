package app.goodsstate

import android.view.View
import com.didi.drouter.router.Request
import com.norritix.zp.ui.flow.state.OrderDetailActivity

/**
 * Clicks of the order detail. type 0: the back button closes the screen; 1: the latest express
 * state opens the parcel's track (route /app/express_footprint with the order id); 2: the hint of
 * a failed load of a received order loads it again.
 */
class OrderClickListener(private val activity: OrderDetailActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.finish()
            1 -> Request.build("norritix://app/app/express_footprint")
                .putExtra("order_id", activity.currentOrderId)
                .start(activity, null)
            else -> activity.loadOrderDetail()
        }
    }
}
