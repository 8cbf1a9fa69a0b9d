/*
 * Binds the card row, item type 6, that CustomerServiceAdapter uses for "goods" and "order"
 * messages that the current user did not send. convert takes its data from goodsInfo for a goods
 * message and from orderInfo.goodsInfo for an order. For an order it also checks whether the goods
 * owner is currentUserId, and that choice sets the label and the title. A tap on orderDetail opens
 * the order detail route, with goods_id for goods messages and order_id otherwise.
 */
package choose

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util3.ViewScreenUtils
import text.OrderStateTexts
import text.TimeFormats
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.view.CommonAvatarView
import imageload.ImageLoaders
import coil.request.ImageRequest

class OrderMessageProvider(private val currentUserId: String?) :
    BaseItemProvider<FeedbackMessage>() {

    init {
        // The avatar is registered for clicks, but onChildClick only handles orderDetail.
        addChildClickViewIds(R.id.avatar, R.id.orderDetail)
    }

    override fun getItemType() = 6

    override fun getLayoutId() = R.layout.item_feedback_order_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
        helper.run {
            if (item.timeState) {
                setVisible(R.id.time, true)
                setText(R.id.time, TimeFormats.relative(item.createTime))
            } else {
                setGone(R.id.time, true)
            }
            val isGoods = item.objectType == "goods"
            val type = if (isGoods) {
                context.getString(R.string.user_id_want_your_shares)
            } else {
                val userId = item.orderInfo?.goodsInfo?.user?.userId
                // Kotlin's == treats two nulls as equal, so with no current user and no goods
                // owner the "want your shares" label is chosen.
                if (currentUserId == userId) {
                    context.getString(R.string.user_id_want_your_shares)
                } else {
                    context.getString(R.string.user_id_respond_to_your_orders)
                }
            }
            // Goods messages always use goodsTitle. An order uses goodsTitle of its goods when the
            // current user owns them, and orderTitle otherwise, which mirrors the label choice
            // above.
            val title = if (isGoods) {
                OrderStateTexts.goodsTitle(context, item.goodsInfo)
            } else if (currentUserId == item.orderInfo?.goodsInfo?.user?.userId) {
                OrderStateTexts.goodsTitle(context, item.orderInfo?.goodsInfo)
            } else {
                OrderStateTexts.orderTitle(context, item.orderInfo)
            }
            val image = if (isGoods) {
                // A missing image leaves image null, and the placeholder drawable stays in place,
                // because error uses the same drawable.
                item.goodsInfo?.goodsImage?.let {
                    ViewScreenUtils.resizeImageUrlForScreen(1, it)
                }
            } else {
                item.orderInfo?.goodsInfo?.goodsImage?.let {
                    ViewScreenUtils.resizeImageUrlForScreen(1, it)
                }
            }
            // The description comes from the same source as the image: the message's goods, or the
            // order's goods.
            val desc = if (isGoods) {
                item.goodsInfo?.goodsDesc
            } else {
                item.orderInfo?.goodsInfo?.goodsDesc
            }
            setText(R.id.userId, type)
            setText(R.id.orderTitle, title)
            setText(R.id.orderDesc, desc)
            val goodsImage = getView<ImageView>(R.id.goodsImage)
            ImageLoaders.imageLoader(goodsImage.context).enqueue(ImageRequest.Builder(goodsImage.context).apply {
                data(image)
                target(goodsImage)
                placeholder(R.drawable.common_icon_video_placeholder)
                error(R.drawable.common_icon_video_placeholder)
            }.build())
            getView<CommonAvatarView>(R.id.avatar).loadAvatar(
                ViewScreenUtils.toSmallImageUrl(item.userInfo.avatar),
                item.userInfo.avatarFrame
            )
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        item: FeedbackMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, item, position)
        when (view.id) {
            R.id.orderDetail -> {
                // Only the "goods" object type sends goods_id. An order sends order_id. Either id
                // may be null and is passed as it is.
                if (item.objectType == "goods") {
                    (Request.build("norritix://app/app/order_detail")
                        .putExtra("goods_id", item.goodsInfo?.goodsId) as Request)
                        .start(null, null)
                } else {
                    (Request.build("norritix://app/app/order_detail")
                        .putExtra("order_id", item.orderInfo?.orderId) as Request)
                        .start(null, null)
                }
            }
        }
    }
}
