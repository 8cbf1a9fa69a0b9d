/*
 * Draws a chat row for an image message that the current user did not send, the item type 4 that
 * CustomerServiceAdapter picks for such messages. convert shows the optional time, the sender's
 * avatar and a resized thumbnail of the image, loaded through Coil. A tap on the image opens a
 * full preview through the activity passed in at construction.
 */
package choose

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util2.PreviewHelper
import app.util3.ViewScreenUtils
import text.TimeFormats
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.ui.settings.service.CustomerServiceActivity
import com.norritix.zp.view.CommonAvatarView
import imageload.ImageLoaders
import coil.request.ImageRequest

class AvatarImageProvider(private val activity: CustomerServiceActivity) :

    BaseItemProvider<FeedbackMessage>() {

    init {
        // Only ids registered here reach onChildClick; the avatar is registered too, but
        // onChildClick below only acts on messageImage, so an avatar tap goes no further than
        // super.
        addChildClickViewIds(R.id.avatar, R.id.messageImage)
    }

    /**
     * Must equal the value CustomerServiceAdapter.getItemType returns for an image from someone
     * else, or those rows are not bound by this provider.
     */
    override fun getItemType() = 4

    override fun getLayoutId() = R.layout.item_feedback_avatar_image_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
        helper.run {
            if (item.timeState) {
                setVisible(R.id.time, true)
                setText(R.id.time, TimeFormats.relative(item.createTime))
            } else {
                setGone(R.id.time, true)
            }
            getView<CommonAvatarView>(R.id.avatar).loadAvatar(
                ViewScreenUtils.toSmallImageUrl(item.userInfo.avatar),
                item.userInfo.avatarFrame
            )
            val image = getView<ImageView>(R.id.messageImage)
            // When item.image is null the URL stays null; placeholder and error use the same
            // drawable, so the row shows the placeholder either way.
            val imageUrl = item.image?.let {
                ViewScreenUtils.resizeImageUrl(
                    ViewScreenUtils.dpToPx(72),
                    ViewScreenUtils.dpToPx(120),
                    it
                )
            }
            // The load is enqueued and finishes asynchronously; the placeholder shows until the
            // image arrives or fails.
            ImageLoaders.imageLoader(image.context).enqueue(ImageRequest.Builder(image.context).apply {
                data(imageUrl)
                target(image)
                placeholder(R.drawable.common_icon_image_placeholder)
                error(R.drawable.common_icon_image_placeholder)
            }.build())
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
            R.id.messageImage -> {// 预览图片
                // The preview gets the original URL, not the resized one used for the thumbnail.
                item.image?.let {
                    PreviewHelper.previewImage(activity, it)
                }
            }
        }
    }
}
