/*
 * Click handler that sends its order id to onAppointGoods on the view's listener, if that listener
 * is non-null.
 */
package order

import android.view.View
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView

class OrderIdCancelClickListener(
    val view: GoodsOrderBottomMultiButtonView,
    private val orderId: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        view.listener?.onAppointGoods(orderId)
    }
}
