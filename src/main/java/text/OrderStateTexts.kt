package text

import android.content.Context
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsInfo
import com.norritix.zp.data.model.OrderInfo
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData

/**
 * State texts of the sender's goods and the receiver's orders: a title, and a subtitle that
 * explains it (empty when there is nothing to add). Goods states: 10 in review, 20 open for
 * applications, 30 drawing, 40 receiver chosen, 45 to be sent (express 10 awaiting a quote,
 * 20 awaiting pickup), 50 in transit, 60 done, negative closed. Order states: 10 applied,
 * 20 drawing, 30 to be sent (express 5 awaiting payment, 10 awaiting a quote, 20 awaiting
 * pickup), 40 in transit, 50 received, negative closed.
 */
object OrderStateTexts {

    /** Title and subtitle of a sent goods item, from its goods status. */
    @JvmStatic
    fun sendState(context: Context, data: SendGoodsData): Pair<String, String> {
        val status = data.goods.status
        if (status < 0) return context.getString(R.string.order_state_closed) to data.closeReason
        val title = goodsTitle(context, status, data.expressInfo.status)
        val subtitle = when (status) {
            10 -> R.string.order_state_review_hint
            20 -> R.string.order_state_applying_hint
            30 -> R.string.order_state_drawing_hint
            40 -> R.string.order_state_chosen_hint
            45 -> R.string.order_state_to_send_hint
            50 -> R.string.order_state_in_transit_hint
            60 -> R.string.order_state_done_hint
            else -> 0
        }
        return title to if (subtitle == 0) "" else context.getString(subtitle)
    }

    /** Title and subtitle of a received order, from its order status. */
    @JvmStatic
    fun receiveState(context: Context, data: ReceiveGoodsData): Pair<String, String> {
        val status = data.status
        if (status < 0) return context.getString(R.string.order_state_closed) to data.closeReason
        val title = orderTitle(context, status, data.expressInfo.status)
        val subtitle = when (status) {
            10 -> R.string.order_state_applied_hint
            20 -> R.string.order_state_drawing_hint
            30 -> if (data.expressInfo.status == 5) R.string.order_state_wait_pay_hint else R.string.order_state_wait_send_hint
            40 -> R.string.order_state_in_transit_hint
            50 -> R.string.order_state_received_hint
            else -> 0
        }
        return title to if (subtitle == 0) "" else context.getString(subtitle)
    }

    /** The state title of the goods of a message. No goods gives an empty title. */
    @JvmStatic
    fun goodsTitle(context: Context, goods: GoodsInfo?): String =
        if (goods == null) "" else goodsTitle(context, goods.goodsStatus, goods.expressStatus?.status ?: 0)

    /** The state title of the order of a message. No order gives an empty title. */
    @JvmStatic
    fun orderTitle(context: Context, order: OrderInfo?): String =
        if (order == null) "" else orderTitle(context, order.orderStatus, order.goodsInfo?.expressStatus?.status ?: 0)

    private fun goodsTitle(context: Context, status: Int, expressStatus: Int): String = context.getString(
        when {
            status < 0 -> R.string.order_state_closed
            status == 10 -> R.string.order_state_review
            status == 20 -> R.string.order_state_applying
            status == 30 -> R.string.order_state_drawing
            status == 40 -> R.string.order_state_chosen
            status == 45 && expressStatus == 10 -> R.string.order_state_wait_quote
            status == 45 && expressStatus == 20 -> R.string.order_state_wait_pickup
            status == 45 -> R.string.order_state_to_send
            status == 50 -> R.string.order_state_in_transit
            status == 60 -> R.string.order_state_done
            else -> R.string.order_state_unknown
        }
    )

    private fun orderTitle(context: Context, status: Int, expressStatus: Int): String = context.getString(
        when {
            status < 0 -> R.string.order_state_closed
            status == 10 -> R.string.order_state_applied
            status == 20 -> R.string.order_state_drawing
            status == 30 && expressStatus == 5 -> R.string.order_state_wait_pay
            status == 30 && expressStatus == 10 -> R.string.order_state_wait_quote
            status == 30 && expressStatus == 20 -> R.string.order_state_wait_pickup
            status == 30 -> R.string.order_state_wait_send
            status == 40 -> R.string.order_state_in_transit
            status == 50 -> R.string.order_state_received
            else -> R.string.order_state_unknown
        }
    )
}
