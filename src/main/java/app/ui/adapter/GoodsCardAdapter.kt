/*
 * Binds GoodsData into a card. The cover's aspect ratio and resize size come from the first image
 * or the video, and there is a heat badge, a countdown or status line, and a title with a
 * plan-dependent coloured prefix. The card ends with the author block. The cover ratio is
 * rewritten through a ConstraintSet on every bind, so a recycled holder always gets the ratio of
 * its new item.
 */
package app.ui.adapter

import text.TimeFormats
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsData
import compat.ContextServices
import ui.binding.SettingsBinding
import app.datastore.DataStoreExt
import app.util2.ColorSpan
import app.util3.ViewScreenUtils

class GoodsCardAdapter : BaseListAdapter<GoodsData>(null) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = SettingsBinding.inflateWithParent(LayoutInflater.from(parent.context), parent)
        return GoodsCardViewHolder(binding)
    }

    inner class GoodsCardViewHolder(val binding: SettingsBinding) :
        BaseViewHolder2<GoodsData>(binding.root) {

        override fun bind(item: GoodsData) {
            val goods = item.goods
            val constraintSet = ConstraintSet()
            // Defaults give a square cover resized with size 1. A first image with orientation 2
            // switches them to size 2 and 3:4, and any other orientation keeps 1 and 1:1.
            var imgSize = 1
            var ratio = "1:1"
            var imgUrl = ""
            val images = goods.imageList
            if (!images.isNullOrEmpty()) {
                val image = images.first()
                if (image.orientation == 2) {
                    imgSize = 2
                    ratio = "3:4"
                }

                imgUrl = image.fileUrl
            }

            // A non-empty video GIF replaces the image URL. Video orientation 2 forces 3:4,
            // otherwise the ratio chosen from the image stays. imgSize is never changed here, so a
            // GIF over a square first image is still resized with size 1.
            val video = goods.video
            val gifUrl = video?.gifUrl
            if (video!=null && !gifUrl.isNullOrEmpty()) {
                //是否竖版视频
                ratio = if (video.orientation==2) {
                    "3:4"
                } else {
                    ratio
                }

                imgUrl = gifUrl
            }

            // The current constraints are cloned, edited and applied back so the other constraints
            // are kept. The "h," prefix makes ConstraintLayout derive the height from the width,
            // e.g. "h,3:4" gives a height 4/3 of the width.
            constraintSet.clone(binding.contentGroup as ConstraintLayout)
            constraintSet.getConstraint(binding.cover.id).layout.dimensionRatio = "h,$ratio"
            constraintSet.applyTo(binding.contentGroup as ConstraintLayout)

            binding.cover.load(
                ViewScreenUtils.resizeImageUrlForScreen(
                    imgSize,
                    imgUrl
                )
            ) {
                // The same drawable serves while loading and on failure.
                placeholder(R.drawable.bg_default_atlas)
                error(R.drawable.bg_default_atlas)
            }

            val heat = goods.heat
            val heatNum = heat?.heatNum
            // Only from 100 upward is the badge shown, e.g. 150 shows it and 99 hides it. The
            // formatted text is set in both cases, and a missing heat clears it.
            if (heatNum != null) {

                val hot = heatNum.toInt()
                binding.hotLayout.visibility = if (hot >= 100) View.VISIBLE else View.GONE
                (binding.footerText as TextView).text = DataStoreExt.formatHeat(hot)
            } else {
                binding.hotLayout.visibility = View.GONE
                (binding.footerText as TextView).text = ""
            }

            // When remaining yields null, statuses 40 and 45 show the chain hint. Any other status
            // hides the line.
            val endTime = TimeFormats.remaining(goods.endTime, true)
            val titleView = binding.applyCountdown
            if (endTime != null) {
                titleView.visibility = View.VISIBLE
                titleView.text = context.getString(R.string.preview_close_title, endTime)
            } else if (goods.status == 40 || goods.status == 45) {
                titleView.visibility = View.VISIBLE
                titleView.setText(R.string.preview_chain_hint)
            } else {
                titleView.visibility = View.GONE
            }

            // Plans 3 and 2 prepend a localized prefix and a space. A rounded, bordered ColorSpan
            // in red or grass green is drawn over the prefix alone, because
            // SPAN_INCLUSIVE_EXCLUSIVE on 0 until prefix.length leaves the space and content
            // outside. For a 2-character prefix the span covers indexes 0 and 1. Any other plan
            // shows the content unchanged.
            val goodsContent = when (goods.plan) {
                3 -> {
                    val prefix = context.getString(R.string.goods_title_activity_prefix)
                    SpannableString(prefix + " " + goods.content).apply {
                        val start = 0
                        val endPrefixIndex = start + prefix.length
                        setSpan(
                            ColorSpan(
                                radius = 7,
                                padding = 10,
                                textColor = ContextServices.getColor(context, R.color.red),
                                borderColor = ContextServices.getColor(context, R.color.red)
                            ),
                            start, endPrefixIndex, // 起始索引和结束索引
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE // Span 的类型
                        )
                    }
                }

                2 -> {
                    val prefix = context.getString(R.string.goods_title_private_chat_prefix)
                    SpannableString(prefix + " " + goods.content).apply {
                        val start = 0
                        val endPrefixIndex = start + prefix.length
                        setSpan(
                            ColorSpan(
                                radius = 7,
                                padding = 10,
                                textColor = ContextServices.getColor(
                                    context,
                                    R.color.grass_green
                                ),
                                borderColor = ContextServices.getColor(context, R.color.grass_green)
                            ),
                            start, endPrefixIndex, // 起始索引和结束索引
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE // Span 的类型
                        )
                    }
                }

                else -> SpannableString(goods.content)
            }
            (binding.infoText as TextView).text = goodsContent

            // With no user the block falls back to the anonymous display.
            val user = goods.user
            if (user != null) {
                binding.userInfo.setUser(user, true)
            } else {
                binding.userInfo.setAnonymousUser2()
            }
        }
    }
}
