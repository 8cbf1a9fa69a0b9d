/*
 * Shows one row of a goods detail's receive requirements and keeps a countdown running in it.
 * onBindViewHolder picks the deadline, deadlineMillis if set and otherwise the lottery rule's end
 * time, then shows the minimum audience text, a finished message or a live countdown; the title
 * and calculate button follow the goods plan. Click callbacks are function properties the host
 * replaces before binding. Each bind cancels the previous timer so only one runs, and as a
 * lifecycle observer the adapter cancels it again in onDestroy.
 */
package com.norritix.zp.ui.goods.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import app.ui.adapter.ReceiveCountdownTimer
import ui.binding.DetailBinding
import app.paging.SingleItemAdapter
import app.util3.ViewScreenUtils
import java.text.DecimalFormat

/**
 * 物品详情的接单要求
 */
class GoodsDetailReceiveRequirementAdapter(private val goodsDetail: GoodsDetailData
) : SingleItemAdapter(), DefaultLifecycleObserver {

    /**
     * Zero means unset, in which case binding falls back to the lottery rule's end time.
     */
    var deadlineMillis: Long = 0

    var onThumbnailClick: () -> Unit = {}

    var onCalculateClick: () -> Unit = {}

    /**
     * Exposed as a plain field to Java callers; defaults to doing nothing.
     */
    @JvmField
    var onCountdownFinish: () -> Unit = {}

    class ReceiveRequirementViewHolder(val binding: DetailBinding
        ) : RecyclerView.ViewHolder(binding.root)

    /**
     * 计时器
     */
    private var countDownTimer: ReceiveCountdownTimer? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ReceiveRequirementViewHolder
        // 取消计时器
        countDownTimer?.cancel()
        val binding = holder.binding
        // An empty listener makes the layer clickable, so taps on it are consumed and do nothing.
        binding.layerView.setOnClickListener { }
        var endTimeMillis = deadlineMillis
        if (endTimeMillis == 0L) {
            endTimeMillis = goodsDetail.lotteryRule.endTime
        }
        val minNum = goodsDetail.lotteryRule.minNum
        val textView = binding.trailingView as TextView
        // Still zero after the fallback means no deadline at all, so the row shows the minimum
        // audience count instead of a timer.
        if (endTimeMillis == 0L) {
            textView.text = requireContext().getString(R.string.audience_minimum, minNum)
        } else {
            if (System.currentTimeMillis() > endTimeMillis) {
                // 倒计时已结束
                textView.setText(R.string.receive_countdown_finish)
            } else {
                // 倒计时未结束
                val countdownTime = endTimeMillis - System.currentTimeMillis()
                // The timer gets the time remaining, e.g. an end time of 10000 with the clock at
                // 4000 starts a 6000 ms countdown; a past deadline shows the finished text and
                // starts no timer.
                countDownTimer = ReceiveCountdownTimer(countdownTime, this@GoodsDetailReceiveRequirementAdapter, textView)
                countDownTimer?.start()
            }
        }
        val plan = goodsDetail.plan
        val titleTextView = binding.titleView
        val calculate = binding.footerView
        // Plan 2 shows the lottery title and hides calculate; plan 3 shows the minimum shipping
        // fee and shows calculate; other values leave both views as they were.
        when (plan) {
            2 -> {
                titleTextView.setText(R.string.lottery)
                calculate.isVisible = false
            }
            3 -> {
                val minExpressFee = goodsDetail.lotteryRule.minExpressFee
                val minExpressFeeStr =
                    if (minExpressFee == 0) "-" else DecimalFormat("0.00").format(minExpressFee / 100f)
                val str = requireContext().getString(R.string.minimum_shipping_fee_, minExpressFeeStr)
                // Highlights from index 10 for the fee string's length, e.g. 10 to 15 for "12.50",
                // so the formatted string must place the fee at offset 10.
                titleTextView.text = ViewScreenUtils.highlightRange(str, 10, 10 + minExpressFeeStr.length)
                calculate.isVisible = true
            }
            else -> {}
        }
        binding.thumbnailView.setOnClickListener {
            onThumbnailClick()
        }
        calculate.setOnClickListener {
            onCalculateClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Required children are resolved by ID as in the activity, throwing with the resource name
        // if one is missing.
        val view = LayoutInflater.from(parent.context).inflate(2131493229, parent, false)
        // 布局中缺少必需控件时抛出
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val firstImage = ViewBindings.findChildViewById(view, 2131296385) as ImageView? ?: throw missingView(2131296385)
        val secondImage = ViewBindings.findChildViewById(view, 2131296461) as ImageView? ?: throw missingView(2131296461)
        val firstText = ViewBindings.findChildViewById(view, 2131296558) as TextView? ?: throw missingView(2131296558)
        val secondText = ViewBindings.findChildViewById(view, 2131296559) as TextView? ?: throw missingView(2131296559)
        val thirdText = ViewBindings.findChildViewById(view, 2131296589) as TextView? ?: throw missingView(2131296589)
        val fourthText = ViewBindings.findChildViewById(view, 2131296590) as TextView? ?: throw missingView(2131296590)
        val thirdImage = ViewBindings.findChildViewById(view, 2131296635) as ImageView? ?: throw missingView(2131296635)
        val fifthText = ViewBindings.findChildViewById(view, 2131296775) as TextView? ?: throw missingView(2131296775)
        val layer = ViewBindings.findChildViewById(view, 2131296776) as Layer? ?: throw missingView(2131296776)
        val calculate: View = ViewBindings.findChildViewById(view, 2131296917) ?: throw missingView(2131296917)
        val sixthText = ViewBindings.findChildViewById(view, 2131297548) as TextView? ?: throw missingView(2131297548)
        // Arguments are positional and must follow the DetailBinding constructor's order.
        val binding = DetailBinding(
            view as ConstraintLayout, firstImage, secondImage, firstText, secondText, thirdText,
            fourthText, thirdImage, fifthText, layer, calculate, sixthText
        )
        return ReceiveRequirementViewHolder(binding)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Runs only if the adapter was added as an observer of the owner's lifecycle; it stops the
        // countdown so it cannot outlive the screen.
        countDownTimer?.cancel()
    }
}
