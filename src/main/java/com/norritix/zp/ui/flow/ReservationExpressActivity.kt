/*
 * Drives the express booking screen for either a goods item or a received order, chosen by the
 * goods_id or order_id launch extra. onCreate builds the view and the agreement link, then
 * resetViews hides the content, shows the loader and starts the matching detail fetch. Results
 * arrive through the view model's state to a ReservationStateObserver built with this activity.
 * The address, slot and price chosen on screen are kept in fields that later price requests,
 * confirmReceive and submitOrder read. confirmReceive checks the address and the agreement box,
 * then either submits at once or shows a dialog whose text depends on rotation status, plan and
 * price.
 */
package com.norritix.zp.ui.flow

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.express.getExpressPrice
import app.express.getReceiveOrderDetail
import app.express.sendOrderDetailFetch
import app.express.orderConfirm
import runtime.ObjectRef
import kotlinx.coroutines.launch
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.AddressInfo
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ExpressPriceParam
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.databinding.ActivityReservationExpressBinding
import app.dialog.MessageDialog
import app.express.ReceiveGoodsErrorDialog
import app.express.ReservationActivityBase
import app.express.ReservationStateObserver
import price.formatPrice
import order.LinkClickableSpan
import app.util2.OpenWebAction
import app.util2.ToastUtils
import java.text.SimpleDateFormat
import java.util.Locale

@Router(scheme = "norritix", host = "app", path = "/app/appoint_express")
class ReservationExpressActivity : ReservationActivityBase() {

    /**
     * Set in onCreate before anything else, and the companion helpers reach the views through it,
     * so they must only run after onCreate.
     */
    lateinit var mBinding: ActivityReservationExpressBinding
    val viewModel by viewModels<ReservationExpressViewModel>()
    /**
     * Read once from the launch intent. resetViews prefers goodsId when both extras are given, and
     * onCreate closes the screen when neither is.
     */
    val goodsId by lazy { intent.getStringExtra("goods_id") }
    val orderId by lazy { intent.getStringExtra("order_id") }

    /**
     * Backing field for senderAddress and receiverAddress. confirmReceive checks it and
     * submitOrder sends it.
     */
    var address: ExpressAddress? = null
    var lastAddress: ExpressAddress? = null
    @JvmField
    var reservationTime: ReservationTime? = null
    /**
     * Backing field for price. confirmReceive and submitOrder treat null as 0.
     */
    var quantity: Int? = null

    var reservedTime: Long? = null
    var reservedCount: Int? = null
    /**
     * Parameters of the last price request, kept so retryExpressPrice can repeat it. It stays null
     * until requestExpressPrice has run once.
     */
    var priceParam: ExpressPriceParam? = null
    /**
     * Order note passed to orderConfirm by submitOrder; no code here assigns it.
     */
    var message: String? = null

    /** The user's own address of this flow, under the names the sending and receiving steps use. */
    var senderAddress: ExpressAddress?
        get() = address
        set(value) {
            address = value
        }
    var receiverAddress: ExpressAddress?
        get() = address
        set(value) {
            address = value
        }

    /** The express fee (the sender's reward or the receiver's share). */
    var price: Int?
        get() = quantity
        @JvmName("assignPrice")
        set(value) {
            quantity = value
        }

    /** After this time a booked pick-up counts as scrapped. */
    var scrapTime: Long?
        get() = reservedTime
        set(value) {
            reservedTime = value
        }

    /** The carrier, shared with the address and time listeners, which read it when they run. */
    val expressTypeRef = ObjectRef("")
    var expressType: String
        get() = expressTypeRef.element
        set(value) {
            expressTypeRef.element = value
        }

    /** The express status of a received order when it loaded; 5 makes the result carry is_confirm. */
    @JvmField
    var status: Int? = null
    var expressStatus: Int?
        get() = status
        set(value) {
            status = value
        }

    var pendingPrice: Int? = null

    /**
     * Sent with a booking and handed back as the second value of its success: the seconds left
     * until the picked slot ends; 0 when no slot is picked.
     */
    val selectedType: Int?
        get() = reservationTime?.let { ((it.endTime - System.currentTimeMillis()) / 1000).toInt() }

    /**
     * Same as setPrice, under the name callers use.
     */
    fun updatePrice(price: Int?) = setPrice(price)

    /** Asks again for the price with the last parameters, if a price was asked for. */
    fun retryExpressPrice() {
        // With no earlier request there are no parameters to reuse, so nothing is sent.
        val param = priceParam ?: return
        requestExpressPrice(param.expressType, param.weight, param.address, param.receiveAddress)
    }

    /** The slot picked in the time dialog: kept as reservationTime and shown. */
    fun setReservationTime(startTime: Long, endTime: Long) = showExpressTime(startTime, endTime)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityReservationExpressBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Without either id there is nothing to load, so the screen closes before the agreement
        // text and observer are set up.
        if (goodsId == null && orderId == null) {
            finish()
            return
        }
        mBinding.agreeText.movementMethod = LinkMovementMethod.getInstance()
        val xzyThree = getString(R.string.express_agreement_text)
        val signAgreement = getString(R.string.express_agreement_name)
        val signAgrostringBuilder = SpannableStringBuilder(xzyThree)
        // The agreement name is searched inside the full text; when it is not found, the text is
        // shown plain with no link.
        val startIndex3 = xzyThree.indexOf(signAgreement)
        if (startIndex3 != -1) {
            // Taps on the linked words are handed to OpenWebAction.
            val span = LinkClickableSpan(null, OpenWebAction)
            // The link covers the agreement name, only if it fits in the text
            val endIndex3 = startIndex3 + signAgreement.length
            if (endIndex3 <= xzyThree.length) {
                signAgrostringBuilder.setSpan(
                    span,
                    startIndex3,
                    endIndex3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        mBinding.agreeText.text = signAgrostringBuilder

        // Bound to this activity's lifecycle, so state updates stop reaching the observer once the
        // screen is destroyed.
        viewModel.state.observe(this, ReservationStateObserver(this))
        resetViews()
    }

    /**
     * A null or zero price shows the placeholder "¥ --" in both fee fields; any other value is
     * formatted. For example, 0 gives the placeholder, while 1500 gives "¥ " followed by
     * formatPrice of 1500.
     */
    fun setPrice(price: Int?) {
        val content = if (price == null || price == DEFAULT_VALUE) {
            "¥ --"
        } else {
            "¥ ${price.formatPrice()}"
        }
        mBinding.courierFeeText.text = content
        mBinding.priceText.text = content
    }

    /**
     * Returns the screen to its loading state by hiding every content section and showing the
     * loader, then requests the detail again for goodsId, or else for orderId.
     */
    fun resetViews() {
        mBinding.loadLayout.isVisible = true
        mBinding.progressBar.isVisible = true
        mBinding.hintView.isVisible = false
        mBinding.goodsInfoLayout.isVisible = false
        mBinding.courierFeeLayout.isVisible = false
        mBinding.addressLayout.isVisible = false
        mBinding.userinfoText.isVisible = false
        mBinding.addressText.isVisible = false
        mBinding.detailAddressText.isVisible = false
        mBinding.emptyAddressHint.isVisible = false
        mBinding.expressTimeLayout.isVisible = false
        mBinding.expressTimeText.isVisible = false
        mBinding.emptyExpressTimeHint.isVisible = false
        mBinding.otherGoodsInfoLayout.isVisible = false
        mBinding.agreeGroup.isGone = true
        mBinding.bottomLayout.isGone = true
        if (goodsId != null) {
            // The elvis return only satisfies the nullable lazy value inside the coroutine; the
            // branch already checked it.
            viewModel.viewModelScope.launch { sendOrderDetailFetch(viewModel, goodsId ?: return@launch) }
        } else if (orderId != null) {
            viewModel.viewModelScope.launch { viewModel.getReceiveOrderDetail(orderId ?: return@launch) }
        }
    }

    /**
     * Hides the empty hint and shows the formatted slot. Because formatTimeRange returns null for
     * a zero time, the text then shows empty and reservationTime keeps its previous slot.
     */
    fun showExpressTime(startTime: Long, endTime: Long) {
        mBinding.emptyExpressTimeHint.isGone = true
        mBinding.expressTimeText.isVisible = true
        val date = formatTimeRange(startTime, endTime)
        mBinding.expressTimeText.text = date
    }

    fun formatTimeRange(
        startTime: Long,
        endTime: Long
    ): String? {
        // A zero start or end means no slot, and reservationTime is left unchanged.
        if (startTime == 0L || endTime == 0L) return null
        // Side effect: the slot being formatted also becomes the one selectedType counts down to.
        reservationTime = ReservationTime(startTime, endTime)
        val pattern = "yyyy-MM-dd HH:mm"
        // The result joins the full date and start time with only the end's hours and minutes. For
        // example, a 09:00 to 11:00 slot gives the date, then 09:00-11:00. A slot crossing
        // midnight therefore shows no end date.
        val format1 = SimpleDateFormat(pattern, Locale.CHINA)
        val format2 = SimpleDateFormat("HH:mm", Locale.CHINA)
        return format1.format(startTime) +
                "-" +
                format2.format(endTime)
    }

    fun requestExpressPrice(
        goodsType: String,
        weightGear: Int,
        from: AddressInfo,
        to: AddressInfo
    ) {
        // Shows the placeholder while the new price loads, so the old price does not stay on
        // screen.
        setPrice(null)
        val par = ExpressPriceParam(goodsType, weightGear, from, to)
        // Kept so retryExpressPrice can repeat this request.
        this.priceParam = par
        viewModel.viewModelScope.launch { viewModel.getExpressPrice(par) }
    }

    data class ReservationTime(
        @JvmField val startTime: Long,
        @JvmField val endTime: Long
    )

    companion object {

        /**
         * Price value that setPrice treats as no price.
         */
        private const val DEFAULT_VALUE = 0

        const val defaultFlag = 0

        /**
         * Confirmation step for a received order, where confirm chooses between the paired dialog
         * texts: the _1 strings when true, the _2 strings when false.
         */
        fun confirmReceive(
            activity: ReservationExpressActivity,
            data: ReceiveGoodsData,
            confirm: Boolean
        ) {
            with(activity) {
                // Any blank part of the current address stops the confirmation with a toast.
                if (address?.province?.isBlank() == true ||
                    address?.city?.isBlank() == true ||
                    address?.district?.isBlank() == true ||
                    address?.address?.isBlank() == true ||
                    address?.username?.isBlank() == true ||
                    address?.phone?.isBlank() == true
                ) {
                    ToastUtils.showToastRes(R.string.express_address_empty)
                    return
                }
                // The agreement box must be ticked before anything is sent.
                if (!mBinding.checkBox.isChecked) {
                    ToastUtils.showToastRes(R.string.express_agree_hint)
                    return
                }
                val isRotation = data.rotationStatus != 0
                val isPlan2 = data.goods.plan == 2
                val num = data.priceInfo.payHeart?.num ?: 0
                val price = quantity ?: 0
                val isSimple = isPlan2 || price != 0
                // When the plan is not 2 and the price is zero, there is neither a dialog nor a
                // submission; the call just returns.
                if (!isSimple) return
                // Text by case: rotation with plan 2 uses reason_2 with num; rotation with another
                // plan uses reason_3 with price and num; no rotation with plan 2 uses reason_1_1
                // only when confirm is true; anything else uses reason_4 with price. For example,
                // rotationStatus 1, plan 1, quantity 800 and confirm false give
                // express_select_reason_3_2 with 800 formatted and num.
                val text = when {
                    isRotation && isPlan2 ->
                        if (confirm)
                            getString(R.string.express_select_reason_2_1, num)
                        else
                            getString(R.string.express_select_reason_2_2, num)

                    isRotation && !isPlan2 ->
                        if (confirm)
                            getString(R.string.express_select_reason_3_1, price.formatPrice(), num)
                        else
                            getString(R.string.express_select_reason_3_2, price.formatPrice(), num)

                    !isRotation && isPlan2 ->
                        if (confirm) getString(R.string.express_select_reason_1_1) else null

                    else ->
                        if (confirm)
                            getString(R.string.express_select_reason_4_1, price.formatPrice())
                        else
                            getString(R.string.express_select_reason_4_2, price.formatPrice())
                }
                // Only the case of no rotation, plan 2 and confirm false has no text, and that
                // order is submitted at once without a dialog.
                if (text == null) {
                    submitOrder(data)
                    return
                }
                // ReceiveGoodsErrorDialog fills the dialog with the text and the order before it
                // is shown.
                val dialog = MessageDialog(this)
                ReceiveGoodsErrorDialog(text, activity, data).invoke(dialog)
                dialog.show()
            }
        }

        /**
         * Fills three address lines ("username phone", "province city district", then the street
         * address) and hides the empty hint. It does not store the address in the activity.
         */
        fun showAddress(activity: ReservationExpressActivity, fitAddress: ExpressAddress) {
            activity.mBinding.emptyAddressHint.isGone = true
            activity.mBinding.userinfoText.isVisible = true
            activity.mBinding.userinfoText.text = fitAddress.username + " " + fitAddress.phone
            activity.mBinding.addressText.isVisible = true
            activity.mBinding.addressText.text =
                fitAddress.province + " " +
                        fitAddress.city + " " +
                        fitAddress.district
            activity.mBinding.detailAddressText.isVisible = true
            activity.mBinding.detailAddressText.text =
                fitAddress.address
        }

        /**
         * Sends the confirmation for data's order with the current address, the note, the price (0
         * when unset) and the goods plan. It returns without sending when no address is set.
         */
        fun ReservationExpressActivity.submitOrder(data: ReceiveGoodsData) {
            val orderId = data.orderId
            val plan = data.goods.plan
            val address = address ?: return
            val quantity = quantity ?: 0
            val message = message
            viewModel.orderConfirm(orderId, address, message, quantity, plan)
        }
    }
}
