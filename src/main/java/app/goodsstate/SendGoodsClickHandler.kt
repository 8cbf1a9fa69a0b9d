/*
 * Handles a click on a send goods item by opening the order detail route keyed by the goods id
 * rather than an order id, then reloads the list on RESULT_OK.
 */
package app.goodsstate

import android.view.View
import com.norritix.zp.data.model.SendGoodsData
import com.didi.drouter.router.Request

internal class SendGoodsClickHandler(private val fragment: GoodsStateListFragment) : Function3<View, Int, SendGoodsData, Unit> {
    override fun invoke(
        view: View,
        position: Int,
        sendGoodsData: SendGoodsData
    ) {
        val goodsId = sendGoodsData.goods.goodsId
        Request.build("norritix://app/app/order_detail").putExtra("goods_id", goodsId).start(fragment.requireActivity(), SendOrderResultListener(fragment))
    }
}
