/*
 * Binds goods rows in a RecyclerView. Each row shows a cover image or GIF at a chosen aspect
 * ratio, a heat badge and count, a countdown or donated hint, a description with an optional
 * colored prefix, and the poster. One layout is inflated per row, and bind rewrites every one of
 * these views, so a recycled row keeps nothing from its last item.
 */
package app.ui.adapter

import text.TimeFormats
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.format.toHeat
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util2.ColorSpan
import app.util3.ViewScreenUtils
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsData
import com.norritix.zp.databinding.GoodsDataItemBinding

class GoodsDataAdapter : BaseDiffListAdapter<GoodsData>(diffCallback) {

    companion object {

        /**
         * Held in the companion because a superclass constructor argument cannot read instance
         * members.
         */
        private val diffCallback = GoodsDataDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row itself; the parent only
        // supplies the layout params.
        val binding = GoodsDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsDataViewHolder(binding)
    }

    private inner class GoodsDataViewHolder(private val binding: GoodsDataItemBinding) :
        BaseViewHolder2<Any?>(binding.root) {
        override fun bind(item: Any?) {
            val goodsData = item as GoodsData
            val goods = goodsData.goods
            var orientation = "1:1"
            var fileUrl = ""
            var sizeType = 1
            val imageList = goods.imageList
            if (!imageList.isNullOrEmpty()) {
                val image = imageList.first()
                // Orientation 2 makes the cover 3:4 with size type 2. Any other value keeps 1:1
                // and size type 1.
                if (image.orientation == 2) {
                    orientation = "3:4"
                    sizeType = 2
                }
                fileUrl = image.fileUrl
            }
            //有动图时优先展示动图
            val video = goods.video
            val gifUrl = video?.gifUrl
            // A GIF replaces the URL and, if its orientation is 2, the ratio, but it never changes
            // sizeType. For example, an orientation-1 image plus an orientation-2 GIF gives 3:4
            // with size type 1.
            if (video != null && !gifUrl.isNullOrEmpty()) {
                if (video.orientation == 2) {
                    orientation = "3:4"
                }
                fileUrl = gifUrl
            }

            //修改比例
            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            //克隆当前布局
            constraintSet.clone(binding.contentGroup)

            // The "h," prefix makes ConstraintLayout derive the cover's height from its width, so
            // 3:4 is taller than wide. Reapplying it on every bind stops a recycled row keeping
            // the last item's shape.
            constraintSet.setDimensionRatio(binding.cover.id, "h," + orientation)
            constraintSet.applyTo(binding.contentGroup)

            //加载图片
            val realFileUrl = ViewScreenUtils.resizeImageUrlForScreen(sizeType, fileUrl)
            binding.cover.load(realFileUrl) {
                placeholder(R.drawable.image_placeholder)
                error(R.drawable.image_placeholder)
            }

            // When heatNum is null the badge is hidden and the footer is cleared; the badge shows
            // from 100 up.
            val heatNum = goods.heat?.heatNum
            if (heatNum != null) {
                val heat = heatNum.toInt()
                binding.hotLayout.isVisible = heat >= 100
                // The count text is set even below the badge threshold: a heat of 50 hides the
                // badge but still shows toHeat's text.
                binding.footerText.text = heat.toHeat()
            } else {
                binding.hotLayout.isVisible = false
                binding.footerText.text = ""
            }

            // A non-null countdown wins; failing that, status 40 or 45 shows the donated hint;
            // otherwise the label is hidden.
            val countdown = TimeFormats.remaining(goods.endTime, true)
            if (countdown != null) {
                binding.applyCountdown.isVisible = true
                binding.applyCountdown.text =
                    context.getString(R.string.goods_endtime_hint, countdown)
            } else if (goods.status == 40 || goods.status == 45) {
                binding.applyCountdown.isVisible = true
                binding.applyCountdown.setText(R.string.goods_donated_hint)
            } else {
                binding.applyCountdown.isGone = true
            }

            // Plans 2 and 3 put a localized string and a space before the content and color only
            // that prefix, from 0 to text.length. INCLUSIVE_EXCLUSIVE lets the span grow over text
            // inserted at its start but not at its end. Other plans show the content unstyled.
            val infoText = when (goods.plan) {
                2 -> {
                    val text = context.getString(R.string.goods_plan_open_text2)
                    SpannableString("$text ${goods.content}").apply {
                        setSpan(
                            ColorSpan(
                                7,
                                10,
                                ContextCompat.getColor(context, R.color.md_red_500),
                                ContextCompat.getColor(context, R.color.md_red_500)
                            ),
                            0,
                            text.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                3 -> {
                    val text = context.getString(R.string.goods_plan_svc_text2)
                    SpannableString("$text ${goods.content}").apply {
                        setSpan(
                            ColorSpan(
                                7,
                                10,
                                ContextCompat.getColor(context, R.color.md_red_400),
                                ContextCompat.getColor(context, R.color.md_red_400)
                            ),
                            0,
                            text.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                else -> SpannableString(goods.content)
            }
            binding.infoText.text = infoText

            //发帖用户
            val user = goods.user
            // Both branches reset the user view, so a recycled row never shows the previous
            // poster.
            if (user != null) {
                binding.userInfo.setUser(user, true)
            } else {
                binding.userInfo.setAnonymousUser2()
            }

        }
    }

    class GoodsDataDiffCallback : DiffUtil.ItemCallback<GoodsData>() {
        /**
         * Because whole values are compared, an edited item counts as a different item, and
         * DiffUtil reports a removal plus an insertion instead of a change.
         */
        override fun areItemsTheSame(oldItem: GoodsData, newItem: GoodsData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: GoodsData, newItem: GoodsData): Boolean {
            return oldItem == newItem
        }
    }

}
