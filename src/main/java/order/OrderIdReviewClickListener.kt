/*
 * Forwards the order id to the view listener's onAppointOrder on click, and does nothing without a
 * listener.
 */
package order

import android.view.View
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView

class OrderIdReviewClickListener(
    private val view: GoodsOrderBottomMultiButtonView,
    private val orderId: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.listener?.onAppointOrder(orderId)
    }
}
