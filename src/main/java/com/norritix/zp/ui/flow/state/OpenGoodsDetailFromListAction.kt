/*
 * Makes the same route call as OpenGoodsDetailAction: each invocation opens goods detail with
 * "goods_id" and hands the result to OrderDetailResultListener.
 */
package com.norritix.zp.ui.flow.state

import com.didi.drouter.router.Request
import app.goodsstate.OrderDetailResultListener

class OpenGoodsDetailFromListAction(val activity: OrderDetailActivity) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", goodsId)
            .start(activity, OrderDetailResultListener(activity))
    }
}
