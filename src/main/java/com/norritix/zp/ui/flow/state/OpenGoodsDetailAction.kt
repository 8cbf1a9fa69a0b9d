/*
 * A function object that opens the goods detail route for a goods id and sends the result to
 * OrderDetailResultListener on the activity.
 */
package com.norritix.zp.ui.flow.state

import com.didi.drouter.router.Request
import app.goodsstate.OrderDetailResultListener

class OpenGoodsDetailAction(val activity: OrderDetailActivity) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", goodsId)
            .start(activity, OrderDetailResultListener(activity))
    }
}
