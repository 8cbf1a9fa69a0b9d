package goodsorder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.view.CommonListUserInfoView
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import ui.binding.GoodsOrderItemBinding

// The names the goods/order rows use for the views of the hand-written GoodsOrderItemBinding
// (layout goods_order_item, the only shape its inflate builds).

/** The top area: the other party, the state and the close-reason link. */
val GoodsOrderItemBinding.topLayout: ConstraintLayout get() = infoLayout

val GoodsOrderItemBinding.userInfo: CommonListUserInfoView get() = separatorView as CommonListUserInfoView

/** The lottery (applications) text of the top area. */
val GoodsOrderItemBinding.applyCollectionState: TextView get() = countView

val GoodsOrderItemBinding.state: TextView get() = badgeView as TextView

/** Opens the close reason. */
val GoodsOrderItemBinding.closeReason: TextView get() = titleView

val GoodsOrderItemBinding.lineTop: View get() = divider

val GoodsOrderItemBinding.cover: ImageView get() = thumbnailImage

/** The goods text. */
val GoodsOrderItemBinding.text: TextView get() = arrowImage as TextView

val GoodsOrderItemBinding.contentState: TextView get() = priceView

/** The help icon after the content state. */
val GoodsOrderItemBinding.contentStateIcon: ImageView get() = coverImage

val GoodsOrderItemBinding.lineBottom: View get() = iconImage

val GoodsOrderItemBinding.bottomMultiButton: GoodsOrderBottomMultiButtonView
    get() = contentLayout as GoodsOrderBottomMultiButtonView
