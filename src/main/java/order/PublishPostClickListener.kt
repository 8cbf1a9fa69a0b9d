/*
 * On click, first records the "to_publish_post" analytics event labeled "order" through
 * MobclickAgent. It then hands the goods and order id to the view listener's onPublishPost. The
 * event is logged even when no listener is set.
 */
package order

import android.view.View
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.Goods
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import app.context.AppContextHolder

class PublishPostClickListener(
    val view: GoodsOrderBottomMultiButtonView,
    private val goods: Goods,
    private val orderId: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "to_publish_post", "order")
        view.listener?.onPublishPost(goods, orderId)
    }
}
