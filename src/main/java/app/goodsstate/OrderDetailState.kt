/*
 * Holds the order detail screen's loading flag plus optional Event-wrapped send or receive goods
 * data and their error messages.
 */
package app.goodsstate

import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
import event.Event

data class OrderDetailState(
    val loading: Boolean,
    val sendGoods: Event<SendGoodsData>?,
    val sendError: Event<String>?,
    val receiveGoods: Event<ReceiveGoodsData>?,
    val receiveError: Event<String>?
)
