/*
 * Lists GoodsData entries as cards in a diff-driven list. onCreateViewHolder inflates goods_item
 * and checks every child before wrapping it in GoodsViewHolder. bind takes the cover, title,
 * author, time, heat and a status label from the item and its nested goods. GoodsDiffCallback lets
 * the base adapter match rows by goods ID and rebind only the rows whose data differs.
 */
package app.ui.adapter

import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import text.TimeFormats
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsData
import com.norritix.zp.view.CommonListUserInfoView
import com.norritix.zp.databinding.GoodsItemBinding
import format.toRateText
import media.vertical

class GoodsAdapter : BaseDiffListAdapter<GoodsData>(diffCallback) {

    companion object {

        /**
         * A single instance lives in the companion and is passed to the base constructor; the
         * callback keeps no fields of its own.
         */
        val diffCallback = GoodsDiffCallback()
    }

    inner class GoodsViewHolder(
        val binding: GoodsItemBinding
    ) : BaseViewHolder2<Any?>(binding.root) {

        override fun bind(item: Any?) {
            // The base holder binds Any?, so the item is cast here, and anything other than
            // GoodsData throws ClassCastException.
            item as GoodsData
            val goods = item.goods
            // Cover order: a non-blank coverUrl on the item wins, then the video's cover, then the
            // first image's fileUrl, else an empty string. Example: with a blank coverUrl, images
            // [a, b] and a video whose cover is v, the result is v; with no video cover it is a's
            // fileUrl.
            val cover = if (!item.coverUrl.isNullOrBlank()) {
                item.coverUrl
            } else {
                val imageList = goods.imageList
                var url: String? = if (!imageList.isNullOrEmpty()) imageList.first().fileUrl else ""
                // A video cover takes precedence over the first image
                val video = goods.video
                if (video != null && !video.coverUrl.isNullOrEmpty()) {
                    url = video.coverUrl
                }
                url
            }
            binding.cover.load(vertical(1, cover)) {
                placeholder(R.drawable.image_default)
                error(R.drawable.image_default)
            }
            // A null or blank title falls back to the goods content text.
            val title = if (!item.title.isNullOrBlank()) {
                item.title
            } else goods.content
            binding.tvDes.text = title
            // Without a user the row shows the anonymous form instead of author details.
            goods.user?.let { binding.userInfo.setUser(it, true) } ?: binding.userInfo.setAnonymousUser2()
            binding.tvTime.text = requireContext().getString(R.string.examine_time, TimeFormats.format(goods.createTime, "MM-dd"))
            // When heat or its number is missing the text is set to null, which leaves the label
            // empty.
            binding.tvBrowse.text = goods.heat?.heatNum?.toRateText()
            // Status picks the remaining-time label. For 20 it shows a countdown, or finished once
            // the end has passed, or nothing when endTime is 0. For 30, 40 and 50 it shows
            // finished, for 60 it shows sold, and any other status hides the label.
            when (goods.status) {
                20 -> if (goods.endTime == 0L) binding.remainTime.visibility = View.GONE
                else {
                    // endTime is compared with System.currentTimeMillis(), so it is in epoch
                    // milliseconds. With an endTime one hour ago the label reads finished; with
                    // one an hour ahead it shows the time remaining.
                    if (System.currentTimeMillis() > goods.endTime) {
                        binding.remainTime.setText(R.string.finished)
                        binding.remainTime.visibility = View.VISIBLE
                    } else {
                        binding.remainTime.text = requireContext().getString(R.string.end_time, TimeFormats.remaining(goods.endTime, false))
                        binding.remainTime.visibility = View.VISIBLE
                    }
                }
                30, 40, 50 -> {
                    binding.remainTime.setText(R.string.finished)
                    binding.remainTime.visibility = View.VISIBLE
                }
                60 -> {
                    binding.remainTime.setText(R.string.sold)
                    binding.remainTime.visibility = View.VISIBLE
                }
                else -> binding.remainTime.visibility = View.GONE
            }
        }
    }

    class GoodsDiffCallback: DiffUtil.ItemCallback<GoodsData>() {

        override fun areItemsTheSame(oldItem: GoodsData, newItem: GoodsData): Boolean {
            // Two rows are the same item when their goods share a goodsId, even if other fields
            // differ; the contents check then decides whether to rebind.
            return oldItem.goods.goodsId == newItem.goods.goodsId
        }

        override fun areContentsTheSame(oldItem: GoodsData, newItem: GoodsData): Boolean {
            // Relies on GoodsData.equals, so a rebind happens whenever that comparison reports a
            // difference.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.goods_item, parent, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.cover
        val cover = ViewBindings.findChildViewById(view, missingId) as ShapeableImageView?
        if (cover != null) {
            missingId = R.id.create_time
            val createTime = ViewBindings.findChildViewById(view, missingId) as TextView?
            if (createTime != null) {
                missingId = R.id.heat_icon
                val heatIcon = ViewBindings.findChildViewById(view, missingId) as ImageView?
                if (heatIcon != null) {
                    missingId = R.id.heat_num
                    val heatNum = ViewBindings.findChildViewById(view, missingId) as TextView?
                    if (heatNum != null) {
                        missingId = R.id.goods_name
                        val goodsName = ViewBindings.findChildViewById(view, missingId) as TextView?
                        if (goodsName != null) {
                            missingId = R.id.remain_time
                            val remainTime = ViewBindings.findChildViewById(view, missingId) as TextView?
                            if (remainTime != null) {
                                missingId = R.id.user_info
                                val userInfo = ViewBindings.findChildViewById(view, missingId) as CommonListUserInfoView?
                                if (userInfo != null) {
                                    val binding = GoodsItemBinding(view as ConstraintLayout, cover, createTime, heatIcon, heatNum,
                                        goodsName, remainTime, userInfo)
                                    return GoodsViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
