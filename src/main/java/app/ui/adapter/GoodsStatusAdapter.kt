/*
 * Renders one status row for a goods item and picks one of three fillings of the same view by the
 * value of goods.status. onCreateViewHolder inflates item_goods_status, checks its required
 * children and wraps them in a GoodsStatusBinding. onBindViewHolder then hides the optional views
 * and sets title, avatars and result text for the matching status range. joinNumOverride and
 * hasOrder are read only during a bind, so the row must be rebound after they change.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.auth.task.AppConstants
import app.click2.ClickDispatcher2
import app.click2.SwitchClickListener
import app.datastore.DataStoreExt
import app.util3.highlightRange
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.view.MultiUserAvatarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.binding.GoodsStatusBinding

/**
 * The parent width is in pixels and is used only to cap the post card at 80 percent of it.
 */
class GoodsStatusAdapter(
    val goods: GoodsDetailData,
    val parentWidth: Int
) : SingleItemAdapter() {

    /**
     * When non-zero, this replaces goods.lotteryRule.joinNum as the count shown for statuses 1 to
     * 29. Zero means no override, so an override of zero can never be shown.
     */
    var joinNumOverride = 0
    /**
     * When true, the row shows subscribing even if goods.buyInfo.orderId is empty.
     */
    var hasOrder = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_goods_status, parent, false)
        // Id reported when a required child view is missing
        var missingId = R.id.arrow
        // missingId is set before each lookup, so when a lookup returns null and return@run leaves
        // the block, the exception below names that view.
        run {
            ViewBindings.findChildViewById<ImageView>(view, R.id.arrow) ?: return@run
            missingId = R.id.container
            val container = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.container) ?: return@run
            missingId = R.id.draw_time
            val drawTime = ViewBindings.findChildViewById<TextView>(view, R.id.draw_time) ?: return@run
            missingId = R.id.line
            val line = ViewBindings.findChildViewById<View>(view, R.id.line) ?: return@run
            missingId = R.id.multi_avatar
            val multiAvatar = ViewBindings.findChildViewById<MultiUserAvatarView>(view, R.id.multi_avatar) ?: return@run
            missingId = R.id.post_content
            val postContent = ViewBindings.findChildViewById<TextView>(view, R.id.post_content) ?: return@run
            missingId = R.id.post_group
            val postGroup = ViewBindings.findChildViewById<Group>(view, R.id.post_group) ?: return@run
            missingId = R.id.post_icon
            // Some children, such as post_icon, are looked up but not kept, and a missing one
            // still stops creation.
            ViewBindings.findChildViewById<ImageView>(view, R.id.post_icon) ?: return@run
            missingId = R.id.card
            val card = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.card) ?: return@run
            missingId = R.id.post_line
            ViewBindings.findChildViewById<View>(view, R.id.post_line) ?: return@run
            missingId = R.id.post_image
            ViewBindings.findChildViewById<ImageView>(view, R.id.post_image) ?: return@run
            missingId = R.id.post_title
            ViewBindings.findChildViewById<TextView>(view, R.id.post_title) ?: return@run
            missingId = R.id.result_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.result_layout) ?: return@run
            missingId = R.id.result_text
            val resultText = ViewBindings.findChildViewById<TextView>(view, R.id.result_text) ?: return@run
            missingId = R.id.status_text
            val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.status_text) ?: return@run
            missingId = R.id.title
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: return@run
            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            val binding = GoodsStatusBinding(
                view as ConstraintLayout,
                container, drawTime, line, multiAvatar, postContent,
                postGroup, card, resultText, statusText, title
            )
            return StatusViewHolder(binding)
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as StatusViewHolder
        val binding = holder.binding
        binding.container.setOnClickListener(ClickDispatcher2(28, this))
        // Only some branches show these four views, so they are hidden first and a rebind after a
        // status change cannot leave the old branch's views visible. A status of zero or less
        // matches no branch, so all four stay hidden and title and resultText keep their earlier
        // content.
        binding.statusText.isVisible = false
        binding.line.isVisible = false
        binding.drawTime.isVisible = false
        binding.postGroup.isVisible = false

        binding.apply {
            when {
                // Branches are tested in order, so the last one only sees statuses 1 to 29.
                goods.status > 30 -> {
                    title.setText(R.string.receiver)
                    val avatarUrl = AppConstants.toAvatarList(goods.receiver)
                    multiAvatar.setUserAvatar(avatarUrl)
                    // If the nickname is null, resultText keeps its previous text.
                    goods.receiver.nickname?.let { nick ->
                        resultText.text = nick
                    }

                    goods.postInfo?.let { post ->
                        postGroup.isVisible = true
                        postContent.text = post.content
                        // Clones the container's constraints, caps the card's maximum width and
                        // writes them back. With parentWidth 1080 the cap is 864 pixels.
                        ConstraintSet().apply {
                            clone(container)
                            constrainMaxWidth(R.id.card, (parentWidth * 0.8f).toInt())
                            applyTo(container)
                        }
                        card.setOnClickListener(SwitchClickListener(21, post))
                    }
                }
                goods.status == 30 -> {
                    title.setText(R.string.receiver)
                    multiAvatar.setUserAvatar(goods.lotteryResult.list)
                    val joinNum = goods.lotteryResult.joinNum
                    val s = goods.lotteryResult.lotteryNum
                    val string = getContext().getString(
                        R.string.lottery_success_place_order,
                        joinNum,
                        DataStoreExt.formatLotteryNum(s)
                    )
                    // The range ends one character before the end of the text and is as long as
                    // lotteryNum has digits. For a 20-character string and lotteryNum 12, start is
                    // 17 and end is 19.
                    val start = string.length - s.toString().length - 1
                    val end = string.length - 1
                    resultText.text = string.highlightRange(start, end)

                    val nextTime = goods.lotteryResult.nextTime
                    // A nextTime of 0 leaves drawTime hidden from the reset above. Otherwise the
                    // time is formatted in the device's default time zone.
                    if (nextTime != 0L) {
                        val times = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(nextTime))
                        drawTime.text = getContext().getString(
                            R.string.lottery_time_hint,
                            times,
                            DataStoreExt.formatLotteryNum(s)
                        )
                        drawTime.isVisible = true
                    }
                }
                goods.status > 0 -> {
                    title.setText(R.string.heat)
                    statusText.isVisible = true
                    line.isVisible = true
                    // Either the flag or a non-empty order id counts as an order.
                    val order = hasOrder || goods.buyInfo.orderId.isNotEmpty()
                    val joinNum = if (joinNumOverride != 0) joinNumOverride else goods.lotteryRule.joinNum
                    statusText.setText(if (order) R.string.subscribing else R.string.not_subscribing)
                    if (joinNum > 0) {
                        val string = getContext().getString(R.string.heat_join_num, joinNum)
                        // The range starts at index 1 and is as long as joinNum has digits, so for
                        // joinNum 250 it runs from 1 to 4.
                        val start = 1
                        val end = joinNum.toString().length + 1
                        resultText.text = string.highlightRange(start, end)
                    } else {
                        resultText.text = getContext().getString(R.string.first_heat)
                    }
                }
            }
        }
    }

    class StatusViewHolder(val binding: GoodsStatusBinding) : RecyclerView.ViewHolder(binding.root)
}
