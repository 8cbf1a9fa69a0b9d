/*
 * Drives a mixed feed in which each AllGoodsData row's infoType picks a layout: 5 gives a link
 * banner, 2 a talk banner, 3 a post card, and anything else, including a missing value, a goods
 * card. The goods card is bound like GoodsDataAdapter's row and also sends a donate_goods_show
 * analytics event labelled from the parentType and childType given at construction. Both banner
 * holders hand the constructor's lifecycleOwner to their banner. Diffing compares whole
 * AllGoodsData values, as in GoodsDataAdapter.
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
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import app.format.toHeat
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util2.ColorSpan
import app.util3.ViewScreenUtils
import android.content.Context
import coil.load
import com.umeng.analytics.MobclickAgent
import com.youth.banner.indicator.CircleIndicator
import com.norritix.zp.R
import com.norritix.zp.data.model.AllGoodsData
import com.norritix.zp.data.model.GoodsType
import com.norritix.zp.databinding.BannerLinkItemBinding
import com.norritix.zp.databinding.GoodsDataItemBinding
import com.norritix.zp.databinding.PostItemBinding
import com.norritix.zp.databinding.TalkBannerItemBinding

class GoodsFeedAdapter(
    private val parentType: GoodsType?,
    private val childType: GoodsType?,
    private val lifecycleOwner: LifecycleOwner
) : BaseDiffListAdapter<AllGoodsData>(diffCallback) {

    companion object {
        /**
         * One shared callback, kept in the companion since the superclass constructor argument
         * cannot use instance members.
         */
        private val diffCallback = GoodsDiffCallback()

    }

    override fun getItemViewType(position: Int): Int {
        // A null item or a null infoType falls back to 1, which onCreateViewHolder treats as a
        // goods card.
        return getItem(position)?.infoType ?: 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Checks run in the order 5, 2, 3. Every other type, such as 1 or an unlisted 4, falls
        // through to the goods layout.
        if (viewType == 5) {
            val binding = BannerLinkItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BannerLinkViewHolder(binding)
        } else if (viewType == 2) {
            val binding = TalkBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TalkBannerViewHolder(binding)
        } else if (viewType == 3) {
            val binding = PostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PostViewHolder(binding)
        }

        val binding = GoodsDataItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    private inner class GoodsViewHolder(private val binding: GoodsDataItemBinding) :
        BaseViewHolder2<Any?>(binding.root) {
        override fun bind(item: Any?) {
            val goodsData = item as AllGoodsData
            // A row without goods returns here, before any view is set and before the analytics
            // event, so the holder's views stay as last bound.
            val goods = goodsData.goods ?: return
            var orientation = "1:1"
            var fileUrl = ""
            // sizeType follows only the first image's orientation. The GIF check below may change
            // the ratio and URL but never sizeType.
            var sizeType = 1
            val imageList = goods.imageList
            if (!imageList.isNullOrEmpty()) {
                val image = imageList.first()
                if (image.orientation == 2) {
                    orientation = "3:4"
                    sizeType = 2
                }
                fileUrl = image.fileUrl
            }
            //有动图时优先展示动图
            val video = goods.video
            val gifUrl = video?.gifUrl
            if (video != null && !gifUrl.isNullOrEmpty()) {
                if (video.orientation == 2) {
                    orientation = "3:4"
                }
                fileUrl = gifUrl
            }

            val constraintSet = androidx.constraintlayout.widget.ConstraintSet()
            constraintSet.clone(binding.contentGroup)
            // With the "h," prefix, ConstraintLayout computes the cover height from its width:
            // "h,3:4" gives a portrait cover and "h,1:1" a square one.
            constraintSet.setDimensionRatio(binding.cover.id, "h," + orientation)
            constraintSet.applyTo(binding.contentGroup)

            val realFileUrl = ViewScreenUtils.resizeImageUrlForScreen(sizeType, fileUrl)
            // The same placeholder drawable shows during loading and on failure.
            binding.cover.load(realFileUrl) {
                placeholder(R.drawable.image_placeholder)
                error(R.drawable.image_placeholder)
            }

            // When heatNum is null, hotLayout is hidden and footerText cleared.
            // The hot badge appears from 100 up: 99 hides it, 100 shows it.
            val heatNum = goods.heat?.heatNum
            if (heatNum != null) {
                val heat = heatNum.toInt()
                binding.hotLayout.isVisible = heat >= 100
                // toHeat's text is shown for every non-null heat, even when the badge stays
                // hidden.
                binding.footerText.text = heat.toHeat()
            } else {
                binding.hotLayout.isVisible = false
                binding.footerText.text = ""
            }

            // The countdown comes first, then the donated hint for status 40 or 45; otherwise the
            // label is hidden. Each branch sets visibility, so recycled rows start clean.
            val countdown = TimeFormats.remaining(goods.endTime, true)
            if (countdown != null) {
                binding.applyCountdown.isVisible = true
                binding.applyCountdown.text = context.getString(R.string.goods_endtime_hint, countdown)
            } else if (goods.status == 40 || goods.status == 45) {
                binding.applyCountdown.isVisible = true
                binding.applyCountdown.setText(R.string.goods_donated_hint)
            } else {
                binding.applyCountdown.isGone = true
            }

            // For plans 2 and 3 the span runs from 0 to the prefix length, so the space and the
            // content keep the default color. Plan 2 uses md_red_500 and plan 3 uses md_red_400.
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
            // Both branches set the user view, so nothing carries over from a recycled row.
            if (user != null) {
                binding.userInfo.setUser(user, true)
            } else {
                binding.userInfo.setAnonymousUser2()
            }

            val parentType = parentType
            val childType = childType

            // The event is sent on every bind, so a card scrolled off and back is counted again.
            // The label is "parent_child" when both types exist, so names A and B give "A_B". It
            // is only the parent name when childType is null, and no event is sent when parentType
            // is null, even if childType is set.
            if (childType != null && parentType != null) {
                MobclickAgent.onEvent(
                    AppContextHolder.applicationContext,
                    "donate_goods_show",
                    "${parentType.name}_${childType.name}"
                )
            } else if (parentType != null) {
                MobclickAgent.onEvent(
                    AppContextHolder.applicationContext, "donate_goods_show",
                    parentType.name
                )
            }

        }
    }

    class GoodsDiffCallback : DiffUtil.ItemCallback<AllGoodsData>() {
        /**
         * Whole values are compared here too, so any changed field makes DiffUtil see a removal
         * and an insertion rather than an update.
         */
        override fun areItemsTheSame(oldItem: AllGoodsData, newItem: AllGoodsData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AllGoodsData, newItem: AllGoodsData): Boolean {
            return oldItem == newItem
        }
    }

    private inner class TalkBannerViewHolder(private val binding: TalkBannerItemBinding) :
        BaseViewHolder2<Any?>(binding.root) {
        override fun bind(item: Any?) {
            val goodsData = item as AllGoodsData
            val talkList = goodsData.talk
            // With a null talk list nothing is set, so a recycled banner keeps its previous
            // adapter.
            if (talkList != null) {
                // Every bind builds a new TalkBannerAdapter and CircleIndicator and registers
                // lifecycleOwner with the banner again. Swiping is turned off, so the user cannot
                // drag the banner.
                val talkAdapter = TalkBannerAdapter(talkList)
                binding.talkBanner.setAdapter(talkAdapter)
                binding.talkBanner.setUserInputEnabled(false)
                binding.talkBanner.setIndicator(CircleIndicator(binding.talkBanner.context))
                binding.talkBanner.addBannerLifecycleObserver(lifecycleOwner)
            }
        }
    }


    private inner class BannerLinkViewHolder(private val binding: BannerLinkItemBinding) :
        BaseViewHolder2<Any?>(binding.root) {
        override fun bind(item: Any?) {
            val goodsData = item as AllGoodsData
            val linkList = goodsData.link

            // This follows the talk banner's pattern over goodsData.link with LinkBannerAdapter; a
            // null list leaves the banner untouched.
            if (linkList != null) {
                val talkAdapter = LinkBannerAdapter(linkList)
                binding.linkBanner.setAdapter(talkAdapter)
                binding.linkBanner.setUserInputEnabled(false)
                binding.linkBanner.setIndicator(CircleIndicator(binding.linkBanner.context))
                binding.linkBanner.addBannerLifecycleObserver(lifecycleOwner)
            }
        }
    }

    private inner class PostViewHolder(private val binding: PostItemBinding) :
        BaseViewHolder2<Any?>(binding.root) {
        override fun bind(item: Any?) {
            val goodsData = item as AllGoodsData
            val postData = goodsData.post
            val post = postData?.post

            // Nothing is bound unless the post exists and has at least one image. Heat, content
            // and user are all nested under the image check, so a post without images leaves the
            // card as last bound.
            if (post != null) {
                val imageList = post.imageList
                if (!imageList.isNullOrEmpty()) {
                    val image = imageList.first()
                    val fileUrl = image.fileUrl
                    // Post covers always request size type 1 and keep the layout's own ratio,
                    // since no ConstraintSet is applied here.
                    val realFileUrl = ViewScreenUtils.resizeImageUrlForScreen(1, fileUrl)
                    binding.cover.load(realFileUrl) {
                        placeholder(R.drawable.image_placeholder)
                        error(R.drawable.image_placeholder)
                    }
                    // Only heatNum is tested for null: a null value hides the badge and clears
                    // hotText, while a heat of 100 or more shows the badge.
                    val heatNum = post.heat.heatNum
                    if (heatNum != null) {
                        val heat = heatNum.toInt()
                        binding.hotLayout.isVisible = heat >= 100
                        binding.hotText.text = heat.toHeat()
                    } else {
                        binding.hotLayout.isVisible = false
                        binding.hotText.text = ""
                    }
                    binding.contentText.text = post.content
                    // Blank content, such as spaces only, hides the text view even though its text
                    // is still set.
                    binding.contentText.isVisible = post.content.isNotBlank()

                    val user = post.user
                    if (user != null) {
                        binding.userInfo.setUser(user, true)
                    } else {
                        binding.userInfo.setAnonymousUser2()
                    }


                }
            }
        }
    }

}

/** The context of a row's view. */
private val RecyclerView.ViewHolder.context: Context get() = itemView.context
