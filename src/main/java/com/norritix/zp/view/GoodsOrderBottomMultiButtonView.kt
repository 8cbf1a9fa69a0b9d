/*
 * Chooses which order action buttons and which "more" menu to show for a goods card, based on
 * received-goods or sent-goods state. A caller first sets the listener and then calls
 * bindReceiveState or bindSendState for each record. Each bind call starts by hiding every button,
 * then walks nested status codes and fills the slots it needs. It returns false when no known
 * state matched. The companion helpers style one TextView at a time and attach either a router
 * request or an order listener. They receive this view, and through it the shared listener.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import order.ConfirmReceivedGoodsClickListener
import order.GiveUpGoodsClickListener
import order.OrderIdCancelClickListener
import order.OrderIdClickListener
import order.OrderIdActionClickListener
import order.OrderIdCancelButtonClickListener
import order.OrderIdPayClickListener
import order.OrderIdRemindClickListener
import order.OrderIdReviewClickListener
import order.OrderMenuClickListener
import order.PublishPostClickListener
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.ComplaintGoods
import com.norritix.zp.data.model.Goods
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
import app.goodsstate.ErrorCodes
import app.goodsstate.OrderCodes
import ui.binding.PostItemBinding
import app.util3.textColorRes

/**
 * FrameLayout that inflates a fixed button row and re-binds it per record. All state lives in the
 * binding and the two listener fields, so one instance can be bound again for another record.
 */
class GoodsOrderBottomMultiButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with attachToRoot false and then added by hand. Each child is looked
     * up in a fixed order, and the chain stops at the first lookup that returns null.
     */
    private val binding: PostItemBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_goods_order_bottom_multi_button, this, false)
        addView(view)
        // 逐个查找子视图，缺失时抛出带资源名的异常
        var id = R.id.button1
        val button1 = ViewBindings.findChildViewById(view, id) as TextView?
        if (button1 != null) {
            id = R.id.button2
            val button2 = ViewBindings.findChildViewById(view, id) as TextView?
            if (button2 != null) {
                id = R.id.button3
                val button3 = ViewBindings.findChildViewById(view, id) as TextView?
                if (button3 != null) {
                    id = R.id.button4
                    val button4 = ViewBindings.findChildViewById(view, id) as TextView?
                    if (button4 != null) {
                        id = R.id.more_text
                        val moreText = ViewBindings.findChildViewById(view, id) as TextView?
                        if (moreText != null) {
                            return@run PostItemBinding(
                                view as ConstraintLayout,
                                button1,
                                button2,
                                button3,
                                button4,
                                moreText,
                                2
                            )
                        }
                    }
                }
            }
        }
        // At this point id still holds the lookup that failed. For example, if button3 is absent,
        // id is R.id.button3 and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Host callbacks for complaints and for the order listeners, which reach the host through this
     * view. It may be null, in which case complaint clicks do nothing.
     */
    @JvmField
    var listener: Listener? = null

    /** The listener as the apply-close/extension result handler reads it. */
    @JvmField
    var callback: Callback? = null

    /**
     * Stores the same object in both fields, because Listener extends Callback. Assigning the
     * listener field directly would leave callback pointing at the previous object.
     */
    fun setListener(listener: Listener?) {
        this.listener = listener
        this.callback = listener
    }

    /**
     * Built fresh for each complaint button, so each click reports the goods, order id and
     * send/receive flag captured at bind time.
     */
    private class ComplaintClickListener(
        private val goods: Goods,
        private val multiButtonView: GoodsOrderBottomMultiButtonView,
        private val orderId: String,
        private val isSend: Boolean
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            // Uses the first image's URL when the list is non-null and non-empty, otherwise an
            // empty string.
            val goodsImage = if (!goods.imageList.isNullOrEmpty()) {
                goods.imageList!!.first().fileUrl
            } else ""
            // Uses the video cover only when video and coverUrl are both non-null and the URL is
            // non-empty. Otherwise the value is an empty string.
            val goodsVideo = if (goods.video?.coverUrl?.isNotEmpty() == true) {
                goods.video!!.coverUrl
            } else ""
            // The video cover wins over the image. For example, with cover "" and image "a.jpg"
            // the complaint carries "a.jpg". With both empty it carries "".
            val complaintGoods = ComplaintGoods(goods.content, goodsVideo!!.ifEmpty { goodsImage }, goods.goodsId)
            multiButtonView.listener?.onComplain(orderId, complaintGoods, isSend)
        }
    }

    /**
     * Only visibility is reset here. Click listeners, text and colours from an earlier bind stay
     * on the views until a branch overwrites them.
     */
    fun hideAllButtons() {
        binding.headerView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
        binding.bottomView.visibility = View.GONE
        binding.pictureView.visibility = View.GONE
        binding.userInfoView.visibility = View.GONE
    }

    /**
     * Styles the given slot as a complaint button. isSend is false from bindReceiveState and true
     * from bindSendState, and it is passed through to onComplain.
     */
    fun bindComplaintButton(textView: TextView, goods: Goods, orderId: String, isSend: Boolean) {
        textView.visibility = View.VISIBLE
        textView.textColorRes = R.color.primary
        textView.setBackgroundResource(R.drawable.bg_corner16_purebg)
        textView.setText(R.string.complaint)
        textView.setOnClickListener(ComplaintClickListener(goods, this, orderId, isSend))
    }

    /**
     * 绑定收赠商品记录
     *
     * @param data 数据
     * @param fragmentManager
     * @param lifecycleOwner
     * @return 是否找到状态
     */
    fun bindReceiveState(
        data: ReceiveGoodsData,
        fragmentManager: FragmentManager? = null,
        lifecycleOwner: LifecycleOwner? = null,
    ): Boolean {
        // Runs first so that buttons from an earlier bind of this view do not stay visible. Every
        // branch below then shows only the slots it sets.
        hideAllButtons()

        val goods = data.goods
        val expressInfo = data.expressInfo
        val orderId = data.orderId
        val postInfo = data.postInfo
        val sender = data.sender
        val feedbackInfo = data.feedbackInfo
        val orderStatus = data.status

        // The outer switch is on the order status. Statuses 30 and 40 then branch again on the
        // express status.
        when (orderStatus) {
            30 -> {
                // Any express status other than 5, 10, 15 or 20 returns false with all buttons
                // hidden.
                when(expressInfo.status) {
                    5 -> {
                        binding.headerView.visibility = View.VISIBLE
                        (binding.headerView as TextView).textColorRes = R.color.highlightingText
                        binding.headerView.setBackgroundResource(R.drawable.bg_corner16_highlightingbg)
                        (binding.headerView as TextView).setText(R.string.wait_pay)
                        binding.headerView.setOnClickListener(
                            OrderIdPayClickListener(
                                this,
                                orderId
                            )
                        )
                        // The give-up button sits beside the pay button in the content slot, but
                        // only when rotationStatus is exactly 0.
                        if (data.rotationStatus == 0) {
                            binding.contentView.visibility = View.VISIBLE
                            (binding.contentView as TextView).textColorRes = R.color.primary
                            binding.contentView.setBackgroundResource(R.drawable.bg_corner16_purebg)
                            (binding.contentView as TextView).setText(R.string.give_it_up)
                            binding.contentView.setOnClickListener(
                                GiveUpGoodsClickListener(
                                    fragmentManager,
                                    lifecycleOwner,
                                    orderId,
                                    this
                                )
                            )
                        }
                    }
                    10 -> {
                        binding.headerView.visibility = View.VISIBLE
                        (binding.headerView as TextView).textColorRes = R.color.primary
                        binding.headerView.setBackgroundResource(R.drawable.bg_corner16_purebg)
                        (binding.headerView as TextView).setText(R.string.sculptural_quotation)
                        binding.headerView.setOnClickListener(
                            OrderIdReviewClickListener(
                                this,
                                orderId
                            )
                        )
                    }
                    // Express statuses 15 and 20 share one branch. Both show the same header
                    // button with an OrderIdActionClickListener.
                    15,
                    20 -> {
                        binding.headerView.visibility = View.VISIBLE
                        (binding.headerView as TextView).textColorRes = R.color.primary
                        binding.headerView.setBackgroundResource(R.drawable.bg_corner16_purebg)
                        (binding.headerView as TextView).setText(R.string.wait_for_collection)
                        binding.headerView.setOnClickListener(
                            OrderIdActionClickListener(
                                this,
                                orderId
                            )
                        )
                    }
                    else -> {
                        return false
                    }
                }
            }
            40 -> {
                // Express status 30 shows only the footprint button. Statuses -40 and 40 also put
                // a confirm-received button in the header, which moves the footprint to the
                // content slot.
                when(expressInfo.status) {
                    30 -> {
                        bindExpressFootprintButton(binding.headerView as TextView, orderId)
                    }
                    -40,
                    40 -> {
                        // The footprint button takes the content slot here because the header slot
                        // is filled next with the confirm-received button.
                        bindExpressFootprintButton(binding.contentView as TextView, orderId)
                        binding.headerView.visibility = View.VISIBLE
                        (binding.headerView as TextView).textColorRes = R.color.highlightingText
                        binding.headerView.setBackgroundResource(R.drawable.bg_corner16_highlightingbg)
                        (binding.headerView as TextView).setText(R.string.confirm_received_goods)
                        binding.headerView.setOnClickListener(
                            ConfirmReceivedGoodsClickListener(
                                fragmentManager,
                                lifecycleOwner,
                                orderId,
                                this
                            )
                        )

                    }
                    else -> {
                        return false
                    }
                }
            }
            // buttonPlace counts filled slots and names the next free one. hasBottomButton becomes
            // the return value, so this status returns false when no button was placed.
            50 -> {
                /**
                 * 按钮显示缓存位
                 * header,content,bottom
                 * 0,1,2
                 */
                var buttonPlace = 0
                var hasBottomButton = false
                // A post status of 2, or otherwise a feedback status of 2, fills the header. In
                // either of those cases the rate button and the complaint button are skipped.
                if (postInfo.status == 2) {
                    bindPostDetailButton(binding.headerView as TextView, postInfo.postId)
                    buttonPlace++
                    hasBottomButton = true
                } else if (feedbackInfo != null && feedbackInfo.status == 2) {
                    bindEyeFeedbackButton(binding.headerView as TextView, feedbackInfo.feedbackId)
                    buttonPlace++
                    hasBottomButton = true
                } else {
                    // Rating needs postInfo.status 1 together with either express status 40 or an
                    // offline receipt. isOfflineReceive must be exactly true, so null counts as
                    // false.
                    if ((expressInfo.status == 40 || data.isOfflineReceive == true) && postInfo.status == 1) {
                        // The goods is copied with user replaced by the sender before it is handed
                        // to the publish-post listener. The original goods object is left
                        // unchanged.
                        val goods1 = goods.copy(user = sender)
                        binding.headerView.visibility = View.VISIBLE
                        (binding.headerView as TextView).textColorRes = R.color.highlightingText
                        binding.headerView.setBackgroundResource(R.drawable.bg_corner16_highlightingbg)
                        (binding.headerView as TextView).setText(R.string.rate_goods_and_share)
                        binding.headerView.setOnClickListener(
                            PublishPostClickListener(
                                this,
                                goods1,
                                orderId
                            )
                        )
                        buttonPlace++
                        hasBottomButton = true
                    }

                    // 确认收货 7 天内可投诉
                    if (System.currentTimeMillis() - expressInfo.confirmTime < 604800000L) {
                        // The complaint button takes the header if no rating button was placed,
                        // otherwise the content slot.
                        if (buttonPlace == 0) {
                            bindComplaintButton(binding.headerView as TextView, goods, orderId, false)
                            buttonPlace++
                            hasBottomButton = true
                        } else if (buttonPlace == 1) {
                            bindComplaintButton(binding.contentView as TextView, goods, orderId, false)
                            buttonPlace++
                            hasBottomButton = true
                        }
                        // 最多两个按钮
                    }
                }

                // The footprint button goes into the next free slot. In this branch at most two
                // slots are filled before this point. For example, rating plus complaint leaves
                // buttonPlace at 2, so the footprint lands in bottomView.
                if (!expressInfo.billCode.isNullOrBlank()) {
                    if (buttonPlace == 0) {
                        bindExpressFootprintButton(binding.headerView as TextView, orderId)
                    } else if (buttonPlace == 1) {
                        bindExpressFootprintButton(binding.contentView as TextView, orderId)
                    } else if (buttonPlace == 2) {
                        bindExpressFootprintButton(binding.bottomView as TextView, orderId)
                    }
                    hasBottomButton = true
                }

                // Returns early, so the final return true is not reached for status 50.
                return hasBottomButton
            }
            in OrderCodes.refundCodes -> {
                // Refund states show only the "more" menu with code 3, which carries the order id.
                // The method still returns true even if the menu stays hidden because no
                // fragmentManager or lifecycleOwner was given.
                showMoreMenu(
                    this,
                    binding.userInfoView as TextView,
                    goods.goodsId,
                    3,
                    orderId,
                    fragmentManager = fragmentManager,
                    lifecycleOwner = lifecycleOwner
                )
            }
            else -> {
                return false
            }
        }
        // Reached by statuses 30, 40 and the refund codes after their inner branches did not
        // return false.
        return true
    }

    /**
     * 绑定送出的商品界面
     *
     * @param data 数据
     * @return 是否找到状态
     */
    fun bindSendState(
        data: SendGoodsData,
        fragmentManager: FragmentManager? = null,
        lifecycleOwner: LifecycleOwner? = null,
    ): Boolean {
        // Same reset as in bindReceiveState, so each call starts from all slots hidden.
        hideAllButtons()

        val goods = data.goods
        val goodsId = goods.goodsId
        val expressInfo = data.expressInfo
        // The order id comes from finalReceiver, not from the top-level data. Express and
        // complaint buttons use it, while most menus use goodsId.
        val orderId = data.finalReceiver.orderId
        val lotteryRule = data.lotteryRule
        val postInfo = data.postInfo
        val feedbackInfo = data.feedbackInfo
        val applyCloseOrExtensionInfo = data.applyCloseOrExtensionInfo

        // Sent records switch on the goods status, unlike received records, which switch on the
        // order status.
        when (goods.status) {
            10 -> {
                // Statuses 10, 20, 30 and 40 each put the receive-record button in the header,
                // keyed by goods id and lottery index.
                bindReceiveRecordButton(binding.headerView as TextView, goodsId, lotteryRule.lotteryIdx)
                // Menu code 1 offers two items: get lottery status now, and cancel goods.
                showMoreMenu(
                    this,
                    binding.userInfoView as TextView,
                    goodsId,
                    1,
                    fragmentManager = fragmentManager,
                    lifecycleOwner = lifecycleOwner
                )
            }
            20 -> {
                bindReceiveRecordButton(binding.headerView as TextView, goodsId, lotteryRule.lotteryIdx)
                // With no participants (joinNum 0) only cancel is offered (code 2). Otherwise the
                // presence of applyCloseReason chooses between code 4 and code 5.
                if (lotteryRule.joinNum == 0) {
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        2,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner
                    )
                } else if (applyCloseOrExtensionInfo?.applyCloseReason.isNullOrBlank()) {
                    // Code 4 is used when applyCloseReason is null or blank. Code 5 passes that
                    // reason string on as applyId.
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        4,
                        goods = goods,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner
                    )
                } else {
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        5,
                        applyId = applyCloseOrExtensionInfo?.applyCloseReason,
                        goods = goods,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner
                    )
                }
            }
            30 -> {
                bindReceiveRecordButton(binding.headerView as TextView, goodsId, lotteryRule.lotteryIdx)
                // isFreezeExpired is true when applyCloseOrExtensionInfo or its applyCloseReason
                // is null or blank, and that picks menu code 4 over code 5.
                val isFreezeExpired = applyCloseOrExtensionInfo?.applyCloseReason.isNullOrBlank()
                if (isFreezeExpired) {
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        4,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner,
                        goods = goods
                    )
                } else {
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        5,
                        applyId = applyCloseOrExtensionInfo?.applyCloseReason,
                        goods = goods,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner
                    )
                }
            }
            40 -> {
                bindReceiveRecordButton(binding.headerView as TextView, goodsId, lotteryRule.lotteryIdx)
                // Same choice between code 4 and code 5 as for status 30.
                val isFreezeExpired = applyCloseOrExtensionInfo?.applyCloseReason.isNullOrBlank()
                if (isFreezeExpired) {
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        4,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner,
                        goods = goods
                    )
                } else {
                    showMoreMenu(
                        this,
                        binding.userInfoView as TextView,
                        goodsId,
                        5,
                        applyId = applyCloseOrExtensionInfo?.applyCloseReason,
                        goods = goods,
                        fragmentManager = fragmentManager,
                        lifecycleOwner = lifecycleOwner
                    )
                }
            }
            // Status 45 branches on express status. Any express status other than 10, 15 or 20
            // returns false.
            45 -> {
                when(expressInfo.status) {
                    10 -> {
                        binding.headerView.visibility = View.VISIBLE
                        (binding.headerView as TextView).textColorRes = R.color.highlightingText
                        binding.headerView.setBackgroundResource(R.drawable.bg_corner16_highlightingbg)
                        (binding.headerView as TextView).setText(R.string.pending_quotation)
                        // This listener gets goodsId rather than an order id.
                        binding.headerView.setOnClickListener(
                            OrderIdCancelButtonClickListener(
                                this,
                                goodsId
                            )
                        )
                        // Codes 6 and 7 add an apply-extension item before the cancel item. The
                        // last extension time is passed on as timestamp.
                        val isFreezeExpired = applyCloseOrExtensionInfo?.applyCloseReason.isNullOrBlank()
                        val extensionTimeStamp = applyCloseOrExtensionInfo?.lastApplyExtensionTime
                        if (isFreezeExpired) {
                            showMoreMenu(
                                this,
                                binding.userInfoView as TextView,
                                goodsId,
                                6,
                                goods = goods,
                                timestamp = extensionTimeStamp,
                                fragmentManager = fragmentManager,
                                lifecycleOwner = lifecycleOwner
                            )
                        } else {
                            showMoreMenu(
                                this,
                                binding.userInfoView as TextView,
                                goodsId,
                                7,
                                applyId = applyCloseOrExtensionInfo?.applyCloseReason,
                                goods = goods,
                                timestamp = extensionTimeStamp,
                                fragmentManager = fragmentManager,
                                lifecycleOwner = lifecycleOwner
                            )
                        }

                    }
                    15,
                    20 -> {
                        // Once the current time reaches scrapTime, the header switches from a
                        // remind button to a scrapped-pending-pickup button with a cancel
                        // listener.
                        if (System.currentTimeMillis() >= expressInfo.scrapTime) {
                            binding.headerView.visibility = View.VISIBLE
                            (binding.headerView as TextView).textColorRes = R.color.primary
                            binding.headerView.setBackgroundResource(R.drawable.bg_corner16_purebg)
                            (binding.headerView as TextView).setText(R.string.scrapped_pending_for_pickup)
                            binding.headerView.setOnClickListener(
                                OrderIdCancelClickListener(
                                    this,
                                    goodsId
                                )
                            )
                        } else {
                            binding.headerView.visibility = View.VISIBLE
                            (binding.headerView as TextView).textColorRes = R.color.primary
                            binding.headerView.setBackgroundResource(R.drawable.bg_corner16_purebg)
                            (binding.headerView as TextView).setText(R.string.wait_for_pick_up)
                            binding.headerView.setOnClickListener(
                                OrderIdRemindClickListener(
                                    this,
                                    goodsId
                                )
                            )
                        }

                        // A missing info object gives an end time of 0, which the current time
                        // always passes, so the code 4/5 menus are used. While an extension window
                        // is still open, codes 6/7 are used instead.
                        if (System.currentTimeMillis() >= (applyCloseOrExtensionInfo?.applyExtensionEndTime ?: 0L)) {
                            if (applyCloseOrExtensionInfo?.applyCloseReason.isNullOrBlank()) {
                                showMoreMenu(
                                    this,
                                    binding.userInfoView as TextView,
                                    goodsId,
                                    4,
                                    fragmentManager = fragmentManager,
                                    lifecycleOwner = lifecycleOwner,
                                    goods = goods
                                )
                            } else {
                                showMoreMenu(
                                    this,
                                    binding.userInfoView as TextView,
                                    goodsId,
                                    5,
                                    applyId = applyCloseOrExtensionInfo?.applyCloseReason,
                                    goods = goods,
                                    fragmentManager = fragmentManager,
                                    lifecycleOwner = lifecycleOwner
                                )
                            }
                        } else {
                            // Same choice between code 6 and code 7 as for express status 10,
                            // including the last extension time.
                            val isFreezeExpired = applyCloseOrExtensionInfo?.applyCloseReason.isNullOrBlank()
                            val extensionTimeStamp = applyCloseOrExtensionInfo?.lastApplyExtensionTime
                            if (isFreezeExpired) {
                                showMoreMenu(
                                    this,
                                    binding.userInfoView as TextView,
                                    goodsId,
                                    6,
                                    goods = goods,
                                    timestamp = extensionTimeStamp,
                                    fragmentManager = fragmentManager,
                                    lifecycleOwner = lifecycleOwner
                                )
                            } else {
                                showMoreMenu(
                                    this,
                                    binding.userInfoView as TextView,
                                    goodsId,
                                    7,
                                    applyId = applyCloseOrExtensionInfo?.applyCloseReason,
                                    goods = goods,
                                    timestamp = extensionTimeStamp,
                                    fragmentManager = fragmentManager,
                                    lifecycleOwner = lifecycleOwner
                                )
                            }

                        }

                    }
                    else -> {
                        return false
                    }
                }
            }
            50 -> {
                // Status 50 shows only the footprint button in the header, keyed by the final
                // receiver's order id.
                bindExpressFootprintButton(binding.headerView as TextView, orderId)
            }
            // Same slot scheme as the received branch, but a post button here does not exclude a
            // feedback button.
            60 -> {
                /**
                 * 按钮显示缓存位
                 * header,content,bottom
                 * 0,1,2
                 */
                var buttonPlace = 0
                var hasBottomButton = false
                // Fills the header first, so any later button takes the content slot.
                if (postInfo.status == 2) {
                    bindPostDetailButton(binding.headerView as TextView, postInfo.postId)
                    buttonPlace++
                    hasBottomButton = true
                }
                // Feedback and complaint exclude each other. For example, post plus feedback fills
                // the header and content slots, so a bill code then puts the footprint in
                // bottomView.
                if (feedbackInfo != null && feedbackInfo.status == 2) {
                    if (buttonPlace == 0) {
                        bindEyeFeedbackButton(binding.headerView as TextView, feedbackInfo.feedbackId)
                        buttonPlace++
                    } else if (buttonPlace == 1) {
                        bindEyeFeedbackButton(binding.contentView as TextView, feedbackInfo.feedbackId)
                        buttonPlace++
                    }
                    hasBottomButton = true
                } else if (System.currentTimeMillis() - expressInfo.confirmTime < 604800000L) {
                    // 确认收货 7 天内可投诉
                    if (buttonPlace == 0) {
                        // Passes isSend true, so the host can tell a sent-goods complaint from a
                        // received one.
                        bindComplaintButton(binding.headerView as TextView, goods, orderId, true)
                        buttonPlace++
                    } else if (buttonPlace == 1) {
                        bindComplaintButton(binding.contentView as TextView, goods, orderId, true)
                        buttonPlace++
                    }
                    hasBottomButton = true
                    // 最多两个按钮
                }

                // buttonPlace is at most 2 here, because post plus one of feedback or complaint
                // fills two slots at most.
                if (!expressInfo.billCode.isNullOrBlank()) {
                    if (buttonPlace == 0) {
                        bindExpressFootprintButton(binding.headerView as TextView, orderId)
                    } else if (buttonPlace == 1) {
                        bindExpressFootprintButton(binding.contentView as TextView, orderId)
                    } else if (buttonPlace == 2) {
                        bindExpressFootprintButton(binding.bottomView as TextView, orderId)
                    }
                    hasBottomButton = true
                }

                // Returns early with false when neither a post, feedback, complaint nor bill code
                // produced a button.
                return hasBottomButton
            }
            in ErrorCodes.errorCodes -> {
                // Error states show a reapply button, keyed by goods id, together with the
                // delete-order menu (code 3). No order id is passed to that menu.
                binding.headerView.visibility = View.VISIBLE
                (binding.headerView as TextView).textColorRes = R.color.highlightingText
                binding.headerView.setBackgroundResource(R.drawable.bg_corner16_highlightingbg)
                (binding.headerView as TextView).setText(R.string.reapply)
                binding.headerView.setOnClickListener(
                    OrderIdClickListener(
                        this,
                        goodsId
                    )
                )
                showMoreMenu(
                    this,
                    binding.userInfoView as TextView,
                    goodsId,
                    3,
                    fragmentManager = fragmentManager,
                    lifecycleOwner = lifecycleOwner
                )
            }
            else -> {
                return false
            }
        }
        // Reached by every matched send status except 60, which returns earlier.
        return true
    }

    /**
     * Host callbacks. This view only calls onComplain directly. The other listeners get this view
     * and call the rest.
     */
    interface Listener : Callback {
        /**
         * Called by listeners that receive this view. No method here calls it directly.
         */
        fun onDataChanged()
        fun onClose()
        fun onPublishGoods(goodsId: String)
        fun onEditGoods(goodsId: String?)
        fun onAppointOrder(orderId: String)
        fun onAppointGoods(goodsId: String)
        fun onPublishPost(goods: Goods, orderId: String)
        /**
         * Redeclared from Callback. Because setListener stores the same object in callback, code
         * reading callback reaches this implementation.
         */
        override fun refresh()
        fun onComplain(orderId: String?, goods: ComplaintGoods?, isSend: Boolean)

        /** Menu "get lottery status now": edit the goods. */
        fun onAction(goodsId: String) = onEditGoods(goodsId)

        /** The goods was closed. */
        fun onConfirm() = onClose()

        /** The order was deleted. */
        fun onResult() = onClose()

        /** The goods was deleted. */
        fun onActionConfirmed() = onClose()
    }

    /** Reloads after an apply-close or extension request. */
    interface Callback {
        fun refresh()
    }

    companion object {
        const val NO_STATUS = 0

        /**
         * Styles a slot as the receive-record button. A click builds a router request carrying the
         * goods_id and lottery_idx extras and starts it with null arguments.
         */
        fun bindReceiveRecordButton(
            textView: TextView,
            goodsId: String,
            lotteryId: String,
        ) {
            textView.visibility = View.VISIBLE
            textView.textColorRes = R.color.primary
            textView.setBackgroundResource(R.drawable.bg_corner16_purebg)
            textView.setText(R.string.receive_record)
            textView.setOnClickListener {
                Request.build("norritix://app/app/receive_record")
                    .putExtra("goods_id", goodsId)
                    .putExtra("lottery_idx", lotteryId)
                    .start(null, null)
            }
        }

        /**
         * Like the other helpers, a click starts a router request built at click time from the
         * captured feedback id.
         */
        fun bindEyeFeedbackButton(textView: TextView, recordId: String) {
            textView.visibility = View.VISIBLE
            textView.textColorRes = R.color.primary
            textView.setBackgroundResource(R.drawable.bg_corner16_purebg)
            textView.setText(R.string.eye_feedback)
            textView.setOnClickListener {
                Request.build("norritix://app/app/customer_service")
                    .putExtra("feedback_id", recordId)
                    .start(null, null)
            }
        }

        /**
         * The captured order id is sent as the order_id extra to the express footprint route.
         */
        fun bindExpressFootprintButton(textView: TextView, orderId: String) {
            textView.visibility = View.VISIBLE
            textView.textColorRes = R.color.primary
            textView.setBackgroundResource(R.drawable.bg_corner16_purebg)
            textView.setText(R.string.eye_express_info)
            textView.setOnClickListener {
                Request.build("norritix://app/app/express_footprint")
                    .putExtra("order_id", orderId)
                    .start(null, null)
            }
        }

        /**
         * The captured post id is sent as the post_id extra to the post detail route.
         */
        fun bindPostDetailButton(textView: TextView, postId: String) {
            textView.visibility = View.VISIBLE
            textView.textColorRes = R.color.primary
            textView.setBackgroundResource(R.drawable.bg_corner16_purebg)
            textView.setText(R.string.eye_post)
            textView.setOnClickListener {
                Request.build("norritix://app/app/post_detail")
                    .putExtra("post_id", postId)
                    .start(null, null)
            }
        }

        /**
         * Fills the "more" button's item list from closeOrExtensionCodes and attaches one
         * OrderMenuClickListener holding all context. The optional ids, goods and timestamp are
         * forwarded unchanged, and may be null.
         */
        fun showMoreMenu(
            multiButtonView: GoodsOrderBottomMultiButtonView,
            moreMenuButton: TextView,
            goodsId: String,
            closeOrExtensionCodes: Int,
            orderId: String? = null,
            goods: Goods? = null,
            applyId: String? = null,
            timestamp: Long? = null,
            fragmentManager: FragmentManager? = null,
            lifecycleOwner: LifecycleOwner? = null,
        ) {
            // Without a fragmentManager and lifecycleOwner the method returns at once. The menu
            // button then keeps the GONE state set by hideAllButtons.
            if (fragmentManager == null || lifecycleOwner == null) return
            val items = arrayListOf<String>()
            // Codes 1 to 7 each add one or two localized items, listed in the order the menu will
            // show them.
            when(closeOrExtensionCodes) {
                1 -> {
                    items.add(multiButtonView.context.getString(R.string.get_lottery_status_now))
                    items.add(multiButtonView.context.getString(R.string.cancel_goods))
                }
                2 -> {
                    items.add(multiButtonView.context.getString(R.string.cancel_goods))
                }
                3 -> {
                    items.add(multiButtonView.context.getString(R.string.delete_order_menu))
                }
                4 -> {
                    items.add(multiButtonView.context.getString(R.string.apply_cancel_now_menu))
                }
                5 -> {
                    items.add(multiButtonView.context.getString(R.string.apply_cancel_now_menu_title))
                }
                6 -> {
                    items.add(multiButtonView.context.getString(R.string.apply_extension_now))
                    items.add(multiButtonView.context.getString(R.string.apply_cancel_now_menu))
                }
                7 -> {
                    items.add(multiButtonView.context.getString(R.string.apply_extension_now))
                    items.add(multiButtonView.context.getString(R.string.apply_cancel_now_menu_title))
                }
            }

            // Any code outside 1 to 7 leaves the list empty, so the button stays hidden and no
            // listener is attached.
            if (items.isNotEmpty()) {
                moreMenuButton.visibility = View.VISIBLE
                moreMenuButton.setOnClickListener(
                    OrderMenuClickListener(
                        fragmentManager,
                        items,
                        lifecycleOwner,
                        multiButtonView,
                        goodsId,
                        orderId,
                        goods,
                        applyId,
                        timestamp
                    )
                )
            }
        }
    }
}
