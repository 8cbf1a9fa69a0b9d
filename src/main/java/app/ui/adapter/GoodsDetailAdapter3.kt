/*
 * Renders the single header of a goods detail page from one GoodsDetailData and a donated flag,
 * both fixed at construction. onBindViewHolder fills the user block first: avatar, gift count and
 * follow button. It then shows either the province the goods was donated from, or the last-login
 * text plus a rotating rank list. The follow button's look comes from focusState and its click
 * runs action. Both are plain properties, so the owner must rebind to change the button's look.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import app.util3.highlightRange
import app.util3.ViewUtils.setTextColorRes
import app.util3.ViewScreenUtils.toSmallImageUrl
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.databinding.GoodsDetailHeaderBinding
import java.text.SimpleDateFormat
import java.util.Locale

class GoodsDetailAdapter3(private val goodsDetail: GoodsDetailData, private val donated: Boolean) : SingleItemAdapter() {

    /**
     * The follow button's listener reads this at click time, so assigning a new action takes
     * effect without a rebind; until one is set, clicks do nothing.
     */
    var action: () -> Unit = NoOpAction

    /**
     * 1 shows following, 2 shows mutual follow, and any other value shows the follow button.
     */
    var focusState = 1

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DetailViewHolder(GoodsDetailHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class DetailViewHolder(val binding: GoodsDetailHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        val item = goodsDetail
        with(holder.binding) {
            // 基础信息
            item.user?.let {
                avatar.loadAvatar(it.avatar.toSmallImageUrl(), it.avatarFrame)
                userInfo.updateUser(it)
                anonymousIcon.visibility = if (item.anonymous == 1) View.VISIBLE else View.GONE
                userArea.setOnClickListener { _ -> openUserHome(requireContext(), it) }
                val goods = it.goods
                val giftSuccess = goods?.giftSuccess ?: 0
                if (giftSuccess != 0) {
                    val str = requireContext().getString(R.string.goods_detail_gift_success, giftSuccess)
                    // Highlights as many trailing characters as the count has digits, so the count
                    // must end the formatted string; for example, 12 highlights the last 2
                    // characters.
                    giftText.text = str.highlightRange(str.length - giftSuccess.toString().length, str.length)
                    line.visibility = View.VISIBLE
                } else {
                    line.visibility = View.GONE
                }
                // 是否关注
                when (focusState) {
                    // States 1 and 2 keep whatever visibility the button already has and only
                    // switch its text and grey styling; any other value forces it visible with
                    // primary styling.
                    1 -> {
                        focusFriend.visibility = if (focusFriend.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        focusFriend.setText(com.norritix.zp.R.string.text_focus_each_other)
                        focusFriend.setTextColorRes(R.color.fontColorAssist)
                        focusFriend.setBackgroundResource(R.drawable.bg_rectangle_corner100_assist)
                    }
                    2 -> {
                        focusFriend.visibility = if (focusFriend.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                        focusFriend.setText(com.norritix.zp.R.string.text_been_focused)
                        focusFriend.setTextColorRes(R.color.fontColorAssist)
                        focusFriend.setBackgroundResource(R.drawable.bg_rectangle_corner100_assist)
                    }
                    else -> {
                        focusFriend.visibility = View.VISIBLE
                        focusFriend.setText(com.norritix.zp.R.string.text_focus)
                        focusFriend.setTextColorRes(R.color.primaryColor)
                        focusFriend.setBackgroundResource(R.drawable.bg_rectangle_border_corner100_primary)
                    }
                }
                focusFriend.setOnClickListener { action() }
            } ?: run {
                // With no user, the follow button and the user-area click listener keep whatever a
                // previous bind set.
                avatar.setAnonymousUser(null)
                userInfo.setAnonymousUser(1)
                anonymousIcon.visibility = View.GONE
                line.visibility = View.GONE
            }

            // 今天/30天内登陆
            if (donated) {
                lastLoginTime.visibility = View.GONE
                donatedFrom.visibility = View.VISIBLE
                val str = requireContext().getString(
                    R.string.goods_detail_donated,
                    item.address.province
                )
                // The province must end the formatted string for this range to cover it.
                donatedFrom.text = str.highlightRange(str.length - item.address.province.length, str.length)
            } else {
                donatedFrom.visibility = View.GONE
                if (item.lastLoginTime == 0L) {
                    lastLoginTime.visibility = View.GONE
                    // This runs after the gift step, so a zero login time hides the divider even
                    // when a gift count made it visible.
                    line.visibility = View.GONE
                } else {
                    lastLoginTime.visibility = View.VISIBLE
                    val loginTime = item.lastLoginTime
                    val currentTimeMillis = System.currentTimeMillis()
                    // 一小时内为刚刚，当天为今天，更早按天数计算（最多30天）
                    val (isRed, str) = if (loginTime > currentTimeMillis - 3600000) {
                        true to "刚刚来过"
                    } else {
                        // Midnight today is found by formatting now as a date and parsing it back
                        // in the default time zone; a null parse gives 0, which makes any login
                        // count as today.
                        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(currentTimeMillis)
                        val todayStart = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(today)?.time ?: 0L
                        if (loginTime >= todayStart) {
                            true to "今天来过"
                        } else {
                            // Days are counted back from midnight today, plus one. A login at
                            // 23:00 yesterday gives 0 + 1 = 1. A login 36 hours before midnight
                            // gives 1 + 1 = 2. Anything above 30 uses the fixed 30-day text.
                            val days = (todayStart - loginTime) / 86400000 + 1L
                            false to if (days > 30L) "30天前来过" else "${days}天前来过"
                        }
                    }
                    if (isRed)  {
                        lastLoginTime.text = str
                    } else {
                        // Highlights everything but the last four characters, which is the day
                        // number; in "12天前来过" that is "12".
                        lastLoginTime.text = str.highlightRange(0, str.length - 4)
                    }
                }

                // 排行信息
                val rankList = item.rankInfo?.list
                if (rankList.isNullOrEmpty()) {
                    rankGroup.visibility = View.GONE
                } else {
                    rankGroup.visibility = View.VISIBLE
                    flipper.apply {
                        setInAnimation(context, R.anim.anim_vertical_scroll_in)
                        setOutAnimation(context, R.anim.anim_vertical_scroll_out)
                        flipInterval = 3000
                        bind(rankList, SetTextAction)
                        // With a single entry there is nothing to rotate, so flipping stops after
                        // binding; otherwise entries change every 3000 ms.
                        if (rankList.size == 1) {
                            stopFlipping()
                        }
                    }
                }
            }
        }
    }
}
