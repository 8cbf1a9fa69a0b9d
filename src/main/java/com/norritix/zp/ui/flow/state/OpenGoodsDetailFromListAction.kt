package com.norritix.zp.ui.flow.state

import com.didi.drouter.router.h_2
import app.goodsstate.OrderDetailResultListener

class OpenGoodsDetailFromListAction(val activity: OrderDetailActivity) : (String) -> Unit {
    /**
     * Builds the same goods_detail request as OpenGoodsDetailAction, with the same result
     * listener.
     */
    override fun invoke(goodsId: String) {
        h_2.h("norritix://app/app/goods_detail")
            .f("goods_id", goodsId)
            .i(activity, OrderDetailResultListener(activity))
    }
}
