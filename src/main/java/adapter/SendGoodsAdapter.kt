/*
 * Shows SendGoodsData cards with the goods content, a cover image, an anonymous marker and one of
 * two sections chosen by the adapter's fixed mode. DIFF_CALLBACK pairs cards by goods.goodsId. In
 * mode 40, bind fills a heat count and a status line built from goods.status and
 * lotteryRule.endTime. In mode 50, it shows the receiver's avatar and name and, when
 * postInfo.status is 2, the post text with a clickable receiver area. For any other mode, bind
 * sets neither section's visibility.
 */
package adapter

import text.TimeFormats
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.textfield.ClickActionListener
import app.util3.ViewScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.view.CommonAvatarView
import app.datastore.DataStoreExt
import imageload.ImageLoaders
import imagerequest.LoadRequest
import com.norritix.zp.databinding.ProfileCardBinding

class SendGoodsAdapter(
    private val mode: Int
) : BaseDiffListAdapter<SendGoodsData>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = SendGoodsDiffCallback()
    }

    /**
     * Cards are the same entry when goods.goodsId matches and are redrawn when the items are
     * unequal.
     */
    class SendGoodsDiffCallback : DiffUtil.ItemCallback<SendGoodsData>() {
        override fun areItemsTheSame(oldItem: SendGoodsData, newItem: SendGoodsData): Boolean {
            return oldItem.goods.goodsId == newItem.goods.goodsId
        }

        override fun areContentsTheSame(oldItem: SendGoodsData, newItem: SendGoodsData): Boolean {
            return oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_card, parent, false)
        // Every view of the item layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup throws before any binding exists: NullPointerException with the resource
        // name if the view is absent, or ClassCastException if it has another type.
        val anonymous = ViewBindings.findChildViewById(view, R.id.anonymous) as TextView? ?: throw missingView(R.id.anonymous)
        val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as ImageView? ?: throw missingView(R.id.arrow)
        val avatar = ViewBindings.findChildViewById(view, R.id.avatar) as CommonAvatarView? ?: throw missingView(R.id.avatar)
        val cover = ViewBindings.findChildViewById(view, R.id.cover) as ShapeableImageView? ?: throw missingView(R.id.cover)
        val group = ViewBindings.findChildViewById(view, R.id.group) as Group? ?: throw missingView(R.id.group)
        val heatIcon = ViewBindings.findChildViewById(view, R.id.heat_icon) as ImageView? ?: throw missingView(R.id.heat_icon)
        val heatValue = ViewBindings.findChildViewById(view, R.id.heat_value) as TextView? ?: throw missingView(R.id.heat_value)
        val message = ViewBindings.findChildViewById(view, R.id.message) as TextView? ?: throw missingView(R.id.message)
        val postContent = ViewBindings.findChildViewById(view, R.id.post_content) as TextView? ?: throw missingView(R.id.post_content)
        val postTitle = ViewBindings.findChildViewById(view, R.id.post_title) as TextView? ?: throw missingView(R.id.post_title)
        val postGroup = ViewBindings.findChildViewById(view, R.id.post_group) as Group? ?: throw missingView(R.id.post_group)
        val receiverLabel = ViewBindings.findChildViewById(view, R.id.receiver_label) as TextView? ?: throw missingView(R.id.receiver_label)
        val receiverLayout = ViewBindings.findChildViewById(view, R.id.receiver_layout) as ConstraintLayout?
            ?: throw missingView(R.id.receiver_layout)
        val receiverName = ViewBindings.findChildViewById(view, R.id.receiver_name) as TextView? ?: throw missingView(R.id.receiver_name)
        val remainTime = ViewBindings.findChildViewById(view, R.id.remain_time) as TextView? ?: throw missingView(R.id.remain_time)
        val binding = ProfileCardBinding.bind(view)
        return SendGoodsViewHolder(binding)
    }

    /**
     * Inner, so bind can read the adapter's mode.
     */
    inner class SendGoodsViewHolder(
        val binding: ProfileCardBinding
    ) : BaseViewHolder2<Any>(binding.root) {
        override fun bind(item: Any) {
            item as SendGoodsData
            val goods = item.goods
            binding.message.text = goods.content


            // Falls back to the first image's fileUrl, or to an empty string when imageList is
            // null or empty.
            val imageFileUrl = if (!item.goods.imageList.isNullOrEmpty()) item.goods.imageList.first().fileUrl else ""
            // A video cover wins when it is present and non-empty; for example, a null video with
            // two images uses the first image's fileUrl.
            val coverUrl = item.goods.video?.coverUrl.takeIf { !it.isNullOrEmpty() } ?: imageFileUrl
            val cover = binding.cover
            val coverImageUrl = ViewScreenUtils.resizeImageUrlForScreen(1, coverUrl)
            val imageLoader = ImageLoaders.get(cover.context)
            val requestBuilder = LoadRequest.Builder(cover.context)
            requestBuilder.data = coverImageUrl
            // The load targets the cover view, with ic_default_photo passed as both the
            // placeholder and the error image.
            imageLoader.enqueue(requestBuilder.target(cover).placeholder(R.drawable.ic_default_photo).error(R.drawable.ic_default_photo).build())

            // Any non-zero anonymous value shows the marker, and 0 hides it.
            binding.anonymous.isVisible = goods.anonymous != 0


            // Mode 40 shows heat and lottery state, mode 50 shows the receiver and its post
            if (mode == 40) {
                // Mode 40 shows the heat group and hides the receiver area.
                binding.group.isVisible = true
                binding.receiverLayout.isVisible = false
                // The label is cleared first, so it stays empty when heat, heatNum or the
                // formatted count is null.
                binding.heatValue.text = ""
                item.goods.heat?.heatNum?.let { heatNum ->
                    DataStoreExt.formatCount(heatNum)?.let { heatStr ->
                        binding.heatValue.text = heatStr
                    }
                }
                // Every branch sets remainTime's visibility, so a reused card keeps no earlier
                // state. Status 20 depends on endTime, 30, 40 and 50 show the end text, 60 shows
                // the applied text, and any other status hides the line.
                when (goods.status) {
                    20 -> {
                        val time = item.lotteryRule.endTime
                        if (time == 0L) {
                            binding.remainTime.isVisible = false
                        } else {
                            // endTime is compared with System.currentTimeMillis, so it is read as
                            // epoch milliseconds; an endTime one hour ahead shows the
                            // remaining-time text, and one in the past shows the end text. The
                            // text is worked out only at bind and does not change until the card
                            // is bound again.
                            if (System.currentTimeMillis() > time) {
                                binding.remainTime.setText(R.string.txt_end)
                                binding.remainTime.isVisible = true
                            } else {
                                binding.remainTime.text = binding.root.context.getString(
                                    R.string.text_time_remaining,
                                    TimeFormats.remaining(time, false)
                                )
                                binding.remainTime.isVisible = true
                            }
                        }
                    }
                    30, 40, 50 -> {
                        binding.remainTime.setText(R.string.txt_end)
                        binding.remainTime.isVisible = true
                    }
                    60 -> {
                        binding.remainTime.setText(R.string.text_applied)
                        binding.remainTime.isVisible = true
                    }
                    else -> {
                        binding.remainTime.isVisible = false
                    }
                }
            } else if (mode == 50) {
                // Mode 50 hides the heat group and the status line and shows the receiver area.
                binding.group.isVisible = false
                binding.remainTime.isVisible = false
                binding.receiverLayout.isVisible = true
                binding.avatar.loadAvatar(ViewScreenUtils.toSmallImageUrl(item.receiver.avatar), item.receiver.avatarFrame)
                binding.receiverName.text = item.receiver.nickname
                // Only postInfo.status 2 shows the post and makes the receiver area clickable with
                // ClickActionListener. Otherwise the area is disabled, and a disabled view does
                // not deliver clicks to a listener left from an earlier bind.
                if (item.postInfo.status == 2) {
                    binding.postGroup.isVisible = true
                    binding.postContent.text = item.postInfo.content
                    binding.receiverLayout.isEnabled = true
                    binding.receiverLayout.setOnClickListener(ClickActionListener(23, item))
                } else {
                    binding.postGroup.isVisible = false
                    binding.receiverLayout.isEnabled = false
                }
            }
        }
    }
}
