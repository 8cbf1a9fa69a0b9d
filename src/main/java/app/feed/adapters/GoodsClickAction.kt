/*
 * Goods click handler that builds a router request for the goods detail route, puts the ID under
 * goods_id and starts it.
 */
package app.feed.adapters

// 点击商品时打开商品详情页
object GoodsClickAction : (String) -> Unit {
    override fun invoke(goodsID: String) {
        (com.didi.drouter.router.Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", goodsID) as com.didi.drouter.router.Request)
            .start(null, null)
    }
}
