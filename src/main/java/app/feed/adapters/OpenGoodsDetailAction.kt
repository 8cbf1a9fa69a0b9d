/*
 * Opens the goods detail route with the given id as the goods_id extra, and one shared instance
 * serves as a (String) -> Unit callback.
 */
package app.feed.adapters

import com.didi.drouter.router.Request

class OpenGoodsDetailAction private constructor() : (String) -> Unit {

    companion object {
        val instance = OpenGoodsDetailAction()
    }

    override fun invoke(goodsId: String) {
        Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", goodsId)
            .start(null, null)
    }

}
