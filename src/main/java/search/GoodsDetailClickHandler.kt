/*
 * Opens the goods detail route for a tapped item, passing its goods id as an extra; the view and
 * position are not used.
 */
package search

import android.view.View
import com.didi.drouter.router.Request
import com.norritix.zp.data.model.GoodsData

class GoodsDetailClickHandler: (View, Int, GoodsData) -> Unit {
    override fun invoke(view: View, position: Int, data: GoodsData) {
        Request.build("norritix://app/app/goods_detail")
            .putExtra("goods_id", data.goods.goodsId)
            .start(null, null)
    }
}
