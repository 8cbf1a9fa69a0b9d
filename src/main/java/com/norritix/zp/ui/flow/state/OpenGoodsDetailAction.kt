package com.norritix.zp.ui.flow.state

import com.didi.drouter.router.h_2
import app.goodsstate.OrderDetailResultListener

class OpenGoodsDetailAction(val activity: OrderDetailActivity) : (String) -> Unit {
    /**
     * Sends goodsId under "goods_id" with an OrderDetailResultListener bound to this activity.
     */
    override fun invoke(goodsId: String) {
        h_2.h("norritix://app/app/goods_detail")
            .f("goods_id", goodsId)
            .i(activity, OrderDetailResultListener(activity))
    }
}
