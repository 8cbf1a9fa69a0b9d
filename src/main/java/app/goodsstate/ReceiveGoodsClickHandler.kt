/*
 * Handles a click on a receive goods item by opening the order detail route with that item's order
 * id, then reloads the fragment's list if that screen returns RESULT_OK.
 */
package app.goodsstate

import android.view.View
import com.norritix.zp.data.model.ReceiveGoodsData
import com.didi.drouter.router.Request

internal class ReceiveGoodsClickHandler(private val fragment: GoodsStateListFragment) : Function3<View, Int, ReceiveGoodsData, Unit> {
    override fun invoke(
        view: View,
        position: Int,
        receiveGoodsData: ReceiveGoodsData
    ) {
        val orderId = receiveGoodsData.orderId
        Request.build("norritix://app/app/order_detail").putExtra("order_id", orderId).start(fragment.requireActivity(), ReceiveOrderResultListener(fragment))
    }
}
