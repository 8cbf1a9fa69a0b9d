/*
 * Submits the goods form by handing the captured fields and draft values to the activity view
 * model's publishGoods. The video comes from videoRef.element and goodsId from the activity at
 * invoke time, not at construction time.
 */
package app.goods.ui

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.Video
import com.norritix.zp.ui.goods.PublishGoodsActivity
import kotlin.jvm.internal.Ref

class PublishGoodsSubmitLambda(
    private val activity: PublishGoodsActivity,
    private val categoryId: String,
    private val videoRef: Ref.ObjectRef<Video>,
    private val images: ArrayList<Image>,
    private val draft: PublishGoodsDraftEntity,
    private val title: String,
    private val originalPrice: Int?,
    private val description: String,
    private val address: SimpleAddress,
    private val contact: String,
    private val quantity: Int,
    private val condition: Int
) : () -> Unit {
    override fun invoke() {
        // Both draft.plan and originalPrice must be non-null when this runs, otherwise the !!
        // assertions throw a NullPointerException and nothing is published.
        activity.viewModel.publishGoods(
            activity.goodsId, categoryId, videoRef.element, images, draft.content,
            title, draft.plan!!, originalPrice!!, description, draft.weight, address, contact,
            quantity, draft.type, condition
        )
    }
}
