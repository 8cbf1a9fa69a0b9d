/*
 * Shows one order's detail screen, opened by order id or, failing that, by goods id, in either its
 * sending or its receiving form. loadOrderDetail hides every section and asks the view model for
 * data. The observer in onCreate then fills the header, user, goods, express and order-info
 * sections from whichever send or receive event arrives, or shows a hint on error. The bottom
 * button bar calls back through the Listener methods. Those open other routed screens, and when a
 * screen returns RESULT_OK they mark this screen's result as changed and reload it or close it.
 */
package com.norritix.zp.ui.flow.state

import text.OrderStateTexts
import text.TimeFormats
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.click2.ClickDispatcher
import app.comment.ActionClickListener
import app.dialog.CountdownDialogFragment
import app.comments.MultiClickListener
import app.goodsstate.ActionListener
import com.norritix.zp.ui.base.BaseActivity
import app.goodsstate.MarketFlagSetter
import app.goodsstate.NotificationDialogAction
import app.goodsstate.OrderClickListener
import app.paging.PagingClickListener
import app.util2.FlagUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.R
import com.norritix.zp.data.model.ComplaintGoods
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ExpressCompany
import com.norritix.zp.data.model.ExpressInfo
import com.norritix.zp.data.model.FinalReceiver
import com.norritix.zp.data.model.Goods
import com.norritix.zp.data.model.LotteryRule
import com.norritix.zp.data.model.RouterInfo
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import dialog.MarketDialogSetup
import dialog.PromptDialog
import dialog.showNotificationDialog
import express.getExpressIcon
import javax.inject.Inject
import com.norritix.zp.databinding.OrderDetailBinding
import statusbar.StatusBarUtils
import zp.network.RequestUtils

/**
 * Routing registration; callers pass "order_id" and/or "goods_id" as intent extras, which the lazy
 * fields below read.
 */
@Router(scheme = "norritix", host = "app", path = "/app/order_detail")
class OrderDetailActivity : Hilt_OrderDetailActivity(), GoodsOrderBottomMultiButtonView.Listener {

    /**
     * Supplies orderDetailLiveData, whose events drive every section shown on screen.
     */
    private val viewModel: OrderDetailViewModel by viewModels()

    private var isLoading = false

    /**
     * Read once from the intent; a missing extra becomes an empty string, which loadOrderDetail
     * treats as absent.
     */
    private val mGoodsId: String by lazy {
        intent.getStringExtra("goods_id") ?: ""
    }

    /**
     * When non-empty this takes precedence over mGoodsId in loadOrderDetail.
     */
    private val mOrderId: String by lazy {
        intent.getStringExtra("order_id") ?: ""
    }

    /**
     * Starts as mOrderId in loadOrderDetail and is replaced by the server's finalReceiver.orderId
     * when send data arrives.
     */
    internal var currentOrderId = ""

    /**
     * Assigned in onCreate before any other use; every binding method here requires onCreate to
     * have run first.
     */
    internal lateinit var mBinding: OrderDetailBinding

    /**
     * Set to true only in loadOrderDetail, when the screen was opened by goods id alone.
     */
    @JvmField
    var isGoodsMode: Boolean = false

    /** The binding under the name the order-info toggle (ClickDispatcher 18) reads. */
    @JvmField
    var binding: OrderDetailBinding? = null

    /** Whether the order info shows all its rows (toggled by ClickDispatcher 18). */
    @JvmField
    var orderInfoExpanded = false

    @Inject
    lateinit var mRequestUtils: RequestUtils

    @Inject
    lateinit var flagUtils: FlagUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = OrderDetailBinding.inflate(layoutInflater)
        binding = mBinding
        setContentView(mBinding.root)
        // The status bar view's height is set to the system's status_bar_height dimension, so the
        // content below it clears the bar.
        StatusBarUtils.setStatusBarMode(this, false, true)
        mBinding.run {
            statusBar.layoutParams = statusBar.layoutParams.apply {
                val resources = statusBar.context.resources
                height = resources.getDimensionPixelSize(
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                )
            }
        }
        // With neither id there is nothing to load, so the activity closes before listeners or the
        // observer are attached.
        if (mGoodsId.isEmpty() && mOrderId.isEmpty()) {
            finish()
            return
        }
        initListener()
        // Null states are ignored; each event below is consumed at most once through
        // getContentIfNotHandled, so a redelivered state does not rebind the views.
        viewModel.orderDetailLiveData.observe(this) {
            if (it == null) return@observe
            if (it.loading) {
                showLoading()
            }
            // Send form: this block runs only when the send event still has unconsumed content.
            it.sendGoods?.getContentIfNotHandled()?.let { data ->
                mBinding.loadLayout.isVisible = false
                // Kept so later actions use the server's order id rather than the id from the
                // intent.
                currentOrderId = data.finalReceiver.orderId
                val (title, subtitle) = OrderStateTexts.sendState(this@OrderDetailActivity, data)
                mBinding.title.text = title
                mBinding.subtitle.text = subtitle
                // An empty subtitle hides the view; for a closed order the next branch overrides
                // this.
                mBinding.subtitle.isVisible = subtitle.isNotEmpty()
                // A negative goods status is treated as closed: the subtitle shows only when a
                // close reason exists, and tapping it opens a dialog with that reason.
                if (data.goods.status < 0) {
                    mBinding.subtitle.isVisible = data.closeReason.isNotEmpty()
                    mBinding.subtitle.setOnClickListener(
                        { CountdownDialogFragment.newInstance(2131886332, null, data.closeReason).show(supportFragmentManager, "CountDownDialogFragment") }
                    )
                }
                // A null loveHeart counts as 0, and the layout stays hidden from loadOrderDetail
                // unless the value is above 0.
                val loveHeart = data.loveHeart ?: 0
                if (loveHeart > 0) {
                    mBinding.loveValueLayout.isVisible = true
                    mBinding.loveValueText.text = getString(R.string.recovered_love_value, loveHeart)
                }
                // The receiver section is shown only when the receiver has a non-empty user id.
                if (data.receiver.userId.isNotEmpty()) {
                    mBinding.userLayout.isVisible = true
                    mBinding.userTitle.text = getString(R.string.goods_receiver)
                    mBinding.userInfoView.setUser(data.receiver, false)
                }
                mBinding.goodsLayout.isVisible = true
                mBinding.goodsInfoView.bindGoods(data.goods, OpenGoodsDetailAction(this@OrderDetailActivity))

                val expressInfo = data.expressInfo
                val routes = data.routeInfo
                val expressCompanies = data.goods.expressCompanyList
                // Without a company list the express section is not bound and stays hidden.
                if (expressCompanies != null) {
                    bindExpressInfo(expressInfo, routes, expressCompanies)
                }
                // The send form passes priceLevel; the receive form below leaves it null, so its
                // price shows "-".
                bindOrderInfo(
                    goods = data.goods,
                    lotteryRule = data.lotteryRule,
                    sendAddress = data.senderAddress,
                    receiveAddress = data.receiverAddress,
                    receiver = data.finalReceiver,
                    expressInfo = data.expressInfo,
                    priceLevel = data.priceLevel
                )
                // The bottom bar decides from the send data whether it has anything to show, and
                // its answer sets its visibility.
                val isShow = mBinding.bottomMultiButton.bindSendState(
                    data,
                    supportFragmentManager,
                    this@OrderDetailActivity
                )
                mBinding.bottomMultiButton.isVisible = isShow
            }
            // Load failure in send form: the progress bar hides while loadLayout stays visible,
            // and the hint view shows the message.
            it.sendError?.getContentIfNotHandled()?.let { toast ->
                mBinding.progressBar.isVisible = false
                mBinding.hintView.showHintText(
                    toast,
                    R.drawable.ic_goods_off,
                    ActionListener(this@OrderDetailActivity, 1)
                )
            }
            // Receive form; mirrors the send form but uses receiveState texts and shows the sender
            // instead of the receiver.
            it.receiveGoods?.getContentIfNotHandled()?.let { data ->
                mBinding.loadLayout.isVisible = false
                data.goods.goodsId
                val (title, subtitle) = OrderStateTexts.receiveState(this@OrderDetailActivity, data)
                mBinding.title.text = title
                mBinding.subtitle.text = subtitle
                mBinding.subtitle.isVisible = subtitle.isNotEmpty()
                // Here the closed check uses the order's own status rather than the goods status.
                if (data.status < 0) {
                    mBinding.subtitle.isVisible = data.closeReason.isNotEmpty()
                    mBinding.subtitle.setOnClickListener(
                        ActionClickListener(data, 3, this@OrderDetailActivity)
                    )
                }
                mBinding.userLayout.isVisible = true
                mBinding.userTitle.text = getString(R.string.sender)
                val sender = data.sender
                // The sender is shown only if the goods is not anonymous (anonymous == 0) and a
                // sender exists; otherwise an anonymous user is shown.
                if (data.goods.anonymous == 0 && sender != null) {
                    mBinding.userInfoView.setUser(sender, false)
                } else {
                    mBinding.userInfoView.setAnonymousUser2()
                }

                mBinding.goodsLayout.isVisible = true
                mBinding.goodsInfoView.bindGoods(data.goods, OpenGoodsDetailFromListAction(this@OrderDetailActivity))
                val expressInfo = data.expressInfo
                // The receiver's address block appears only from express status 10 upward and with
                // an address present; for example, status 5 leaves it hidden.
                if (expressInfo.status >= 10) {
                    val receiverAddress = data.receiverAddress
                    if (receiverAddress != null) {
                        mBinding.receiveUserLayout.isVisible = true
                        // Formats as name, two spaces, phone; the address line joins province,
                        // city, district and address with single spaces.
                        val userName = "${receiverAddress.username}  ${receiverAddress.phone}"
                        mBinding.receiveUserName.text = userName
                        val userAddress =
                            "${receiverAddress.province} ${receiverAddress.city} ${receiverAddress.district} ${receiverAddress.address}"
                        mBinding.receiveAddressText.text = userAddress
                    }
                }
                val routes = data.routeInfo
                val expressCompanies = data.goods.expressCompanyList
                if (expressCompanies != null) {
                    bindExpressInfo(expressInfo, routes, expressCompanies)
                }
                bindOrderInfo(
                    goods = data.goods,
                    lotteryRule = data.lotteryRule,
                    sendAddress = data.senderAddress,
                    receiveAddress = data.receiverAddress,
                    receiver = data.finalReceiver,
                    expressInfo = data.expressInfo
                )
                // Same visibility rule as the send form, decided by bindReceiveState.
                val isShow = mBinding.bottomMultiButton.bindReceiveState(
                    data,
                    supportFragmentManager,
                    this@OrderDetailActivity
                )
                mBinding.bottomMultiButton.isVisible = isShow
            }
            // Same as the send error case, but the hint's action is an OrderClickListener with
            // code 2.
            it.receiveError?.getContentIfNotHandled()?.let { toast ->
                mBinding.progressBar.isVisible = false
                mBinding.hintView.showHintText(
                    toast,
                    R.drawable.ic_goods_off,
                    OrderClickListener(this@OrderDetailActivity, 2)
                )
            }
        }
        loadOrderDetail()
    }

    /**
     * Attaches the fixed click handlers once; the per-order handlers are set each time data is
     * bound.
     */
    private fun initListener() {
        mBinding.run {
            backButton.setOnClickListener(OrderClickListener(this@OrderDetailActivity, 0))
            closeButton.setOnClickListener(PagingClickListener(1))
            // Tapping the top layer runs dispatcher 18 with this activity, which reads the binding
            // and orderInfoExpanded fields above.
            topLayer.setOnClickListener(ClickDispatcher(18, this@OrderDetailActivity))
            copyOrderId.setOnClickListener(ActionListener(this@OrderDetailActivity, 0))

            bottomMultiButton.setListener(this@OrderDetailActivity)
        }
    }

    /**
     * Returns the screen to its loading state by hiding every data section, so a reload never
     * mixes old and new sections until data arrives.
     */
    internal fun loadOrderDetail() {
        mBinding.loadLayout.isVisible = true
        mBinding.progressBar.isVisible = true
        mBinding.hintView.isVisible = false
        mBinding.loveValueLayout.isVisible = false
        mBinding.userLayout.isVisible = false
        mBinding.goodsLayout.isVisible = false
        mBinding.receiveUserLayout.isVisible = false
        mBinding.latestLayout.isVisible = false
        mBinding.goodsInfoLayout.isVisible = false
        mBinding.bottomMultiButton.isVisible = false

        isLoading = false
        // An order id wins when both ids are present; otherwise the goods id is used and the
        // screen switches to goods mode.
        if (mOrderId.isNotEmpty()) {
            currentOrderId = mOrderId
            viewModel.loadOrderDetail(mOrderId, isGoodsId = false)
        } else {
            isGoodsMode = true
            viewModel.loadOrderDetail(mGoodsId, isGoodsId = true)
        }
    }

    /**
     * Shows the express block in one of two forms: with the latest route when routes exist, or
     * with just the bill code and an empty-route placeholder when only a bill code exists.
     */
    private fun bindExpressInfo(
        expressInfo: ExpressInfo,
        routerList: List<RouterInfo>?,
        expressCompanyList: List<ExpressCompany>
    ) {
        // Non-empty routes: the block always shows, the route group replaces the empty
        // placeholder, and tapping the route row uses OrderClickListener code 1.
        if (!routerList.isNullOrEmpty()) {
            mBinding.latestLayout.isVisible = true
            mBinding.expressIcon.setImageResource(expressInfo.expressType.getExpressIcon())
            // Every matching company overwrites the name, so the last match wins; with no match
            // the name text is left as it was.
            expressCompanyList.forEach { company ->
                if (company.company == expressInfo.expressType) {
                    mBinding.expressCompanyName.text = company.name
                }
            }
            val billCode = expressInfo.billCode
            // A null bill code leaves the bill code text and the copy button's handler as they
            // were.
            if (billCode != null) {
                mBinding.billCodeText.text = billCode
                mBinding.copyBillCodeButton.setOnClickListener(
                    ActionClickListener(this@OrderDetailActivity, 2, billCode)
                )
            }
            mBinding.latestInfoLayout.setOnClickListener(
                OrderClickListener(this@OrderDetailActivity, 1)
            )
            mBinding.latestInfoGroup.isVisible = true
            mBinding.emptyLatestInfo.isVisible = false
            // Only the first element of routerList is shown as the latest route.
            val latestInfo = routerList.first()
            mBinding.remarkText.text = latestInfo.remark
            mBinding.acceptTimeText.text = latestInfo.acceptTime
        } else {
            // No routes: the block shows only for a non-blank bill code, otherwise latestLayout
            // stays hidden from loadOrderDetail.
            val billCode = expressInfo.billCode ?: ""
            if (billCode.isNotBlank()) {
                mBinding.latestLayout.isVisible = true
                mBinding.expressIcon.setImageResource(expressInfo.expressType.getExpressIcon())
                expressCompanyList.forEach { company ->
                    if (company.company == expressInfo.expressType) {
                        mBinding.expressCompanyName.text = company.name
                    }
                }
                mBinding.billCodeText.text = billCode
                // This branch wires the copy button with MultiClickListener code 4 rather than the
                // ActionClickListener used above.
                mBinding.copyBillCodeButton.setOnClickListener(
                    MultiClickListener(this@OrderDetailActivity, 4, billCode)
                )
                mBinding.latestInfoGroup.isVisible = false
                mBinding.emptyLatestInfo.isVisible = true
            }
        }
    }

    /**
     * Fills the order-info rows, putting "-" in any row whose value is missing, then calls
     * hideDetailFields to hide most of those rows again.
     */
    private fun bindOrderInfo(
        goods: Goods,
        lotteryRule: LotteryRule,
        sendAddress: ExpressAddress?,
        receiveAddress: ExpressAddress?,
        receiver: FinalReceiver,
        expressInfo: ExpressInfo,
        priceLevel: String? = null
    ) {
        // 抽奖码
        val lotteryIdx = lotteryRule.lotteryIdx
        // A blank lottery index or "0" both display as "-".
        val lotteryIdxText = if (lotteryIdx.isBlank() || lotteryIdx == "0") "-" else lotteryIdx
        mBinding.lotteryIdxText.text = lotteryIdxText
        // 订单号
        val orderIdText = if (!receiver.orderId.isBlank()) receiver.orderId else "-"
        mBinding.orderIdText.text = orderIdText
        // The copy button appears only when there is an order id to copy.
        mBinding.copyOrderId.isVisible = !receiver.orderId.isBlank()
        // 方案
        val planText = when (goods.plan) {
            // Plan 1 and any unlisted plan value both display "-"; only 2 and 3 map to text.
            1 -> "-"
            2 -> getString(R.string.rules_plan_flexible)
            3 -> getString(R.string.rules_plan_rare)
            else -> "-"
        }
        mBinding.planText.text = planText
        // 寄出城市
        var sendCity = "-"
        sendAddress?.let {
            // The city row needs all three parts non-blank; for example, a province and district
            // with a blank city still shows "-".
            if (!it.province.isBlank() && !it.city.isBlank() && !it.district.isBlank()) {
                sendCity = "${it.province} ${it.city} ${it.district}"
            }
        }
        mBinding.shippingCityText.text = sendCity
        // 收件城市
        var receiveCity = "-"
        receiveAddress?.let {
            if (!it.province.isBlank() && !it.city.isBlank() && !it.district.isBlank()) {
                receiveCity = "${it.province} ${it.city} ${it.district}"
            }
        }
        mBinding.receiveCityText.text = receiveCity
        // 重量
        val weight = (goods.weight / 1000).toString()
        mBinding.goodsWeightText.text = weight
        // 品质
        val qualityText = goods.qualityLevel ?: "-"
        mBinding.goodsQualityText.text = qualityText
        // 价格
        val price = priceLevel ?: "-"
        mBinding.goodsPriceText.text = price
        // 创建时间
        val createText = TimeFormats.dateTime(goods.createTime)
        mBinding.goodsCreateTimeText.text = createText

        // A time of 0 counts as unset, and the row keeps whatever text it already had.
        if (receiver.confirmTime != 0L) {
            // 收件确认时间
            val confirmText = TimeFormats.dateTime(receiver.confirmTime)
            mBinding.receiveConfirmTimeText.text = confirmText
        }
        if (expressInfo.parcelTime != 0L) {
            // 约寄时间
            val dateText = TimeFormats.dateTime(expressInfo.parcelTime)
            mBinding.reservationExpressTimeText.text = dateText
        }
        if (expressInfo.confirmTime != 0L) {
            // 确认时间
            val confirmText = TimeFormats.dateTime(expressInfo.confirmTime)
            mBinding.goodsConfirmTimeText.text = confirmText
        }

        // Runs last, so the rows listed there end up hidden whatever was just written into them.
        hideDetailFields()
    }

    /**
     * Shows the order-info block with a placeholder image and hides the title and value of each
     * listed row, leaving the lottery, order id and plan rows as they were.
     */
    fun hideDetailFields() {
        mBinding.run {
            goodsInfoLayout.isVisible = true
            goodsImage.setImageResource(R.drawable.ic_clothes_placeholder)
            shippingCityTitle.isVisible = false
            shippingCityText.isVisible = false
            receiveCityTitle.isVisible = false
            receiveCityText.isVisible = false
            goodsWeightTitle.isVisible = false
            goodsWeightText.isVisible = false
            goodsQualityTitle.isVisible = false
            goodsQualityText.isVisible = false
            goodsPriceTitle.isVisible = false
            goodsPriceText.isVisible = false
            goodsCreateTimeTitle.isVisible = false
            goodsCreateTimeText.isVisible = false
            receiveConfirmTimeTitle.isVisible = false
            receiveConfirmTimeText.isVisible = false
            reservationExpressTimeTitle.isVisible = false
            reservationExpressTimeText.isVisible = false
            goodsConfirmTimeTitle.isVisible = false
            goodsConfirmTimeText.isVisible = false
        }
    }

    /**
     * Either prompts for notifications or, when none is needed, may show the market dialog; only
     * onAppointOrder calls it, after a confirmed appointment.
     */
    private fun startNotice() {
        // On API 26 and above, notifications count as enabled only if the app allows them and the
        // "upush_default" channel's importance is not 0.
        val isEnabled = if (Build.VERSION.SDK_INT >= 26) {
            try {
                // If the channel lookup throws, for example because the channel is missing and the
                // call returns null, the catch falls back to the app-level check.
                val manager = ContextCompat.getSystemService(this, NotificationManager::class.java)!!
                manager.areNotificationsEnabled() &&
                    manager.getNotificationChannel("upush_default").importance != 0
            } catch (e: Exception) {
                NotificationManagerCompat.from(this).areNotificationsEnabled()
            }
        } else {
            NotificationManagerCompat.from(this).areNotificationsEnabled()
        }
        // A timestamp from storage; the prompt is shown only when more than 172800000 ms (48 h)
        // have passed since it, so one stored 47 h ago suppresses it.
        val lastRequestDate = flagUtils.getStorage().getLong("last_request_notification_date")
        val currentTimeMillis = System.currentTimeMillis()
        // 通知未开启且距上次请求超过两天时再次请求
        if (!isEnabled && currentTimeMillis - lastRequestDate > 172800000L) {
            // The timestamp is saved before the dialog shows, so the 48 h wait starts at this
            // prompt whatever the user then chooses.
            flagUtils.getStorage().putLong(currentTimeMillis, "last_request_notification_date")
            PromptDialog.showNotificationDialog(this, NotificationDialogAction(this))
        } else {
            // Reached when notifications are on or were requested recently; with no logged-in
            // account nothing is shown.
            val userId = mRequestUtils.account?.userId
            if (userId != null) {
                // The market dialog shows only while the per-user flag "zero_market_<userId>" is
                // false.
                if (!flagUtils.getStorage().getBoolean("zero_market_$userId", false)) {
                    val dialog = PromptDialog(this)
                    MarketDialogSetup(MarketFlagSetter(this, userId)).invoke(dialog)
                    dialog.show()
                }
            }
        }
    }

    /**
     * Opens publishing for the goods; on RESULT_OK this screen passes RESULT_OK back and closes
     * instead of reloading.
     */
    override fun onPublishGoods(goodsId: String) {
        Request.build("norritix://app/app/publish_goods")
            .putExtra("goods_id", goodsId)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            })
    }

    /**
     * On RESULT_OK from the appointment screen, this screen's result becomes RESULT_OK and the
     * detail reloads.
     */
    override fun onAppointGoods(goodsId: String) {
        Request.build("norritix://app/app/appoint_express")
            .putExtra("goods_id", goodsId)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == RESULT_OK) {
                        // 重新加载数据
                        setResult(RESULT_OK)
                        loadOrderDetail()
                    }
                }
            })
    }

    /**
     * Sends the goods and order id to the post screen.
     */
    override fun onPublishPost(goods: Goods, orderId: String) {
        Request.build("norritix://app/app/publish_post")
            .putExtra("goods_info", goods)
            .putExtra("order_id", orderId)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == RESULT_OK) {
                        // The reload happens only when the returned intent carries a goods_id;
                        // RESULT_OK without it changes nothing.
                        val goodsId = data?.getStringExtra("goods_id")
                        if (goodsId != null) {
                            // 重新加载数据
                            setResult(RESULT_OK)
                            loadOrderDetail()
                        }
                    }
                }
            })
    }

    /**
     * Appointment by order id; the reload runs first, then the notification check when the result
     * says is_confirm.
     */
    override fun onAppointOrder(orderId: String) {
        Request.build("norritix://app/app/appoint_express")
            .putExtra("order_id", orderId)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == RESULT_OK) {
                        // 重新加载数据
                        setResult(RESULT_OK)
                        loadOrderDetail()
                        // 通知开启
                        val isConfirm = data?.getBooleanExtra("is_confirm", false) ?: false
                        if (isConfirm) {
                            startNotice()
                        }
                    }
                }
            })
    }

    /**
     * Called when the bottom bar's data changes; the caller gets RESULT_OK and the detail reloads.
     */
    override fun onDataChanged() {
        setResult(RESULT_OK)
        loadOrderDetail()
    }

    /**
     * Closes with RESULT_OK so the caller knows the order changed.
     */
    override fun onClose() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The order id and goods may be null and are passed on as they are, with isSend telling the
     * complaint screen which side is complaining.
     */
    override fun onComplain(orderId: String?, goods: ComplaintGoods?, isSend: Boolean) {
        Request.build("norritix://app/app/complaint")
            .putExtra("order_id", orderId)
            .putExtra("goods_info", goods)
            .putExtra("is_send", isSend)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == RESULT_OK) {
                        // 重新加载数据
                        setResult(RESULT_OK)
                        loadOrderDetail()
                    }
                }
            })
    }

    /**
     * Reuses the publish screen in edit mode via "edit_model"; unlike onPublishGoods it reloads
     * rather than closing.
     */
    override fun onEditGoods(goodsId: String?) {
        Request.build("norritix://app/app/publish_goods")
            .putExtra("goods_id", goodsId)
            .putExtra("edit_model", true)
            .start(this, object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == RESULT_OK) {
                        // 重新加载数据
                        setResult(RESULT_OK)
                        loadOrderDetail()
                    }
                }
            })
    }

    /**
     * Same effect as onDataChanged: mark the result changed and reload.
     */
    override fun refresh() {
        setResult(RESULT_OK)
        loadOrderDetail()
    }

    companion object {
        private const val defaultValue = 0
    }
}
