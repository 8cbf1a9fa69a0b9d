/*
 * Draws the chat rows of item type 7, for a message that carries goods or an order. The goods
 * shown come from the message itself or from the order's goods. An objectType of "goods" picks the
 * goods title and the goods-id route; any other value picks the order title and the order-id
 * route.
 */
package choose

import android.view.View
import android.widget.ImageView
import app.util3.ViewScreenUtils
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import imageload.ImageLoaders
import text.OrderStateTexts
import text.TimeFormats

/**
 * A goods or order card the user sent to the service: picture, state title and description; a
 * tap opens its order detail (by goods id for goods, by order id for an order).
 */
class ProductMessageProvider(private val currentUserId: String?) :
    BaseItemProvider<FeedbackMessage>() {

    init {
        // Registers the card's detail view so its taps reach onChildClick.
        addChildClickViewIds(R.id.orderDetail)
    }

    override fun getItemType() = 7

    override fun getLayoutId() = R.layout.item_feedback_product_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
        helper.run {
            if (item.timeState) {
                setVisible(R.id.time, true)
                setText(R.id.time, TimeFormats.relative(item.createTime))
            } else {
                setGone(R.id.time, true)
            }
            // The message's own goodsInfo wins over the order's goods. If both are null, the
            // description gets null and the image request has no data, so the placeholder drawable
            // stays.
            val goods = item.goodsInfo ?: item.orderInfo?.goodsInfo
            // Any other objectType, null included, is treated as an order.
            val title = if (item.objectType == "goods") {
                OrderStateTexts.goodsTitle(context, goods)
            } else {
                OrderStateTexts.orderTitle(context, item.orderInfo)
            }
            setText(R.id.orderTitle, title)
            setText(R.id.orderDesc, goods?.goodsDesc)
            val goodsImage = getView<ImageView>(R.id.goodsImage)
            ImageLoaders.imageLoader(goodsImage.context).enqueue(ImageRequest.Builder(goodsImage.context).apply {
                data(goods?.goodsImage?.let { ViewScreenUtils.resizeImageUrlForScreen(1, it) })
                target(goodsImage)
                placeholder(R.drawable.common_icon_video_placeholder)
                error(R.drawable.common_icon_video_placeholder)
            }.build())
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, item: FeedbackMessage, position: Int) {
        super.onChildClick(helper, view, item, position)
        if (view.id == R.id.orderDetail) {
            // This uses the same objectType test as convert, so the route matches the title shown.
            // Goods pass goodsInfo's id, and orders pass the order's id. A missing one is sent as
            // a null extra.
            if (item.objectType == "goods") {
                Request.build("norritix://app/app/order_detail").putExtra("goods_id", item.goodsInfo?.goodsId).start(null, null)
            } else {
                Request.build("norritix://app/app/order_detail").putExtra("order_id", item.orderInfo?.orderId).start(null, null)
            }
        }
    }
}
