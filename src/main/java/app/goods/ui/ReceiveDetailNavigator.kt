/*
 * Serves as a click handler for lottery rounds. It routes to the receive detail page through
 * DRouter, passing the activity's goodsId and the clicked item's lotteryNum as extras.
 */
package app.goods.ui

import android.view.View
import com.didi.drouter.router.Request
import com.norritix.zp.data.model.LotteryRoundsDetailData
import com.norritix.zp.ui.goods.ReceiveResultActivity

class ReceiveDetailNavigator(private val activity: ReceiveResultActivity) : (View, Int, LotteryRoundsDetailData) -> Unit {
    override fun invoke(view: View, position: Int, item: LotteryRoundsDetailData) {
        Request.build("norritix://app/app/receive_detail").putExtra("goods_id",activity.goodsId
        ).putExtra("lottery_num", item.lotteryNum).start(null, null)
    }
}
