/*
 * Draws the customer-service chat rows of item type 3. Each bind shows or hides the time label,
 * then loads a thumbnail into the picture view. Taps on that picture reach onChildClick because
 * init registers the view.
 */
package choose

import android.view.View
import android.widget.ImageView
import app.util2.PreviewHelper
import app.util3.ViewScreenUtils
import coil.request.ImageRequest
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.ui.settings.service.CustomerServiceActivity
import imageload.ImageLoaders
import text.TimeFormats

/**
 * A picture the user sent, on the right without an avatar; a tap previews the original picture.
 */
class ImageMessageProvider(private val activity: CustomerServiceActivity) :
    BaseItemProvider<FeedbackMessage>() {

    init {
        // Without this registration, taps on the picture would not reach onChildClick.
        addChildClickViewIds(R.id.messageImage)
    }

    /**
     * The adapter routes messages of type 3 here, so the number must differ from the other
     * providers' types (1 for system, 7 for product).
     */
    override fun getItemType() = 3

    override fun getLayoutId() = R.layout.item_feedback_image_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
        helper.run {
            // Rows without timeState hide the label with GONE. That leaves no gap and clears any
            // time a recycled row showed before.
            if (item.timeState) {
                setVisible(R.id.time, true)
                setText(R.id.time, TimeFormats.relative(item.createTime))
            } else {
                setGone(R.id.time, true)
            }
            val image = getView<ImageView>(R.id.messageImage)
            // The thumbnail is requested at 72x120 dp, as for the service's pictures.
            val imageUrl = item.image?.let {
                // A null image skips the resize and leaves imageUrl null.
                ViewScreenUtils.resizeImageUrl(ViewScreenUtils.dpToPx(72), ViewScreenUtils.dpToPx(120), it)
            }
            // Each bind enqueues a fresh request for the same view. The placeholder covers the
            // recycled row's old picture while it loads, and a failed load shows that same
            // drawable.
            ImageLoaders.imageLoader(image.context).enqueue(ImageRequest.Builder(image.context).apply {
                data(imageUrl)
                target(image)
                placeholder(R.drawable.common_icon_image_placeholder)
                error(R.drawable.common_icon_image_placeholder)
            }.build())
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, item: FeedbackMessage, position: Int) {
        super.onChildClick(helper, view, item, position)
        if (view.id == R.id.messageImage) {
            // The preview gets the full image url, not the resized thumbnail. A message without an
            // image ignores the tap.
            item.image?.let { PreviewHelper.previewImage(activity, it) }
        }
    }
}
