/*
 * Reacts to each ReservationExpressUiModel for the reservation express screen by writing into the
 * activity's binding and fields. The send and receive detail branches check the order first. They
 * then copy addresses, express type, price and status onto the activity, bind the goods and
 * address views, and pick one state object from the goods and express status codes. A missing send
 * price triggers requestExpressPrice, and its answer comes back later through the price branches.
 * The submit and confirm branches dismiss the loading shown by showProgress, then either finish
 * with RESULT_OK or show a countdown dialog whose result goes to FragmentResultHandler.
 */
package app.express

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.click2.ClickDispatcher
import app.click2.ClickDispatcher2
import app.click2.SwitchClickListener
import app.community.ui.FragmentResultHandler
import app.dialog.CountdownDialogFragment
import app.message.showErrorMessage
import app.time.formatCountdown
import app.util2.ToastUtils
import app.util3.ViewUtils
import com.norritix.zp.R
import com.norritix.zp.ui.flow.ReservationExpressActivity
import com.norritix.zp.ui.flow.toAddressInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 预约寄递 UI 状态观察者
 * 
 * 处理 ReservationExpressUiModel 的状态变化
 * 包括订单详情加载、运费查询、订单提交等状态处理
 */
class ReservationStateObserver(
    private val activity: ReservationExpressActivity
) : (ReservationExpressUiModel?) -> Unit {
    
    /**
     * A null model is ignored. Each branch below runs only when getContentIfNotHandled hands back
     * content, and several branches can run for one model in the order written.
     */
    override fun invoke(uiModel: ReservationExpressUiModel?) {
        if (uiModel == null) {
            return
        }
        
        // Only shows loading. It is hidden by dismissLoading in the submit and confirm branches,
        // not when showProgress turns false.
        if (uiModel.showProgress) {
            activity.showLoading()
        }
        
        // Send flow. The address and plan checks come before any activity field is written, so a
        // rejected order finishes with a request_error toast and leaves scrapTime, senderAddress
        // and price untouched; loadLayout is hidden either way.
        uiModel.sendOrderDetailSuccess?.getContentIfNotHandled()?.let { data ->
            activity.mBinding.loadLayout.visibility = View.GONE
            val senderAddress = data.senderAddress
            if (senderAddress == null) {
                ToastUtils.showToastRes(R.string.request_error)
                activity.finish()
                return@let
            }
            val receiverAddress = data.receiverAddress
            if (receiverAddress == null) {
                ToastUtils.showToastRes(R.string.request_error)
                activity.finish()
                return@let
            }
            
            // Only plans 2 and 3 are handled; any other plan is treated like a missing address.
            when (data.goods.plan) {
                2, 3 -> {}
                else -> {
                    ToastUtils.showToastRes(R.string.request_error)
                    activity.finish()
                    return@let
                }
            }
            // scrapTime is read again after a successful reservation to build the plan 3 hint, and
            // it is compared with the clock below.
            activity.scrapTime = data.expressInfo.scrapTime
            activity.senderAddress = senderAddress
            
            // A blank express type falls back to the first company in the goods list: blank with
            // companies A then B gives A. With a null or empty list it stays blank.
            var expressType = data.expressInfo.expressType
            if (expressType.isBlank()) {
                val expressCompanyList = data.goods.expressCompanyList
                if (!expressCompanyList.isNullOrEmpty()) {
                    expressType = expressCompanyList.first().company
                }
            }
            activity.expressType = expressType
            val price = data.rewardInfo.price?.num
            // A null or zero reward price asks the server for an estimate from the weight and both
            // addresses. Meanwhile the null or zero value is still stored and shown, and the
            // estimate replaces it in the expressPriceSuccess branch.
            if (price == null || price == 0) {
                activity.requestExpressPrice(
                    goodsType = expressType,
                    weightGear = data.goods.weight,
                    from = senderAddress.toAddressInfo(),
                    to = receiverAddress.toAddressInfo()
                )
            }
            activity.price = price
            
            activity.mBinding.goodsInfoLayout.isVisible = true
            
            val goods = data.goods
            activity.mBinding.goodsInfoView.bindGoods(goods, OpenGoodsDetailHandler(activity))
            
            activity.mBinding.addressLayout.isVisible = true
            // The picker receives the plan, the shared expressTypeRef, the whole detail and the
            // receiver address.
            val addressSelectionHandler = AddressPickerListener(
                activity, data.goods.plan, activity.expressTypeRef, data, receiverAddress
            )
            activity.mBinding.addressLayout.setOnClickListener(addressSelectionHandler)
            activity.mBinding.priceView.setText(R.string.reservation_sender_info)
            activity.mBinding.expressTimeLayout.isVisible = true
            val showTimePickerHandler = ChooseTimeListener(activity, activity.expressTypeRef, data.goods.plan)
            activity.mBinding.expressTimeLayout.setOnClickListener(showTimePickerHandler)
            activity.mBinding.otherGoodsInfoLayout.isVisible = true
            
            val weight = data.goods.weight / 1000
            activity.mBinding.textEleven.text = "${weight}kg"
            activity.mBinding.labelTwo.setText(R.string.team_sender)
            // In the send flow the summary label shows the receiver's province, city and district
            // joined by single spaces; the receive flow shows the sender's.
            val receiverAddressInfo = receiverAddress.province + " " +
                receiverAddress.city + " " +
                receiverAddress.district
            activity.mBinding.labelOne.text = receiverAddressInfo
            activity.mBinding.textFive.setText(R.string.reservation_modify)
            activity.mBinding.bottomLayout.isVisible = true
            activity.updatePrice(price)
            
            // Plan 2 shows the reservation rule and plan 3 the penalty rule; the null fallback
            // becomes an empty string through orEmpty.
            val temp = when (data.goods.plan) {
                2 -> activity.getString(R.string.reservation_rule)
                3 -> activity.getString(R.string.reservation_punish_rule)
                else -> null
            }.orEmpty()
            activity.mBinding.textSeven.text = temp
            
            val submitHandler = ViewClickHandler(activity, 1, data)
            activity.mBinding.confirm.setOnClickListener(submitHandler)
            
            val goodsStatus = data.goods.status
            val expressStatus = data.expressInfo.status
            val scrapTime = data.expressInfo.scrapTime
            
            // All three state objects are built, but only one of them is invoked below.
            val setEmptyAddressAndTimeState = EmptyAddressAndTimeState(activity)
            val setSendTimeCheckState = SendTimeCheckState(activity, senderAddress, data)
            val setSendCompletedState = SendCompletedState(activity, senderAddress, data)
            
            // Goods status 45 with express status 10 shows the empty address and time state. With
            // express status 15 or 20 the time check state is shown while now is before scrapTime,
            // for example goods 45 and express 20 before scrapTime. Once scrapTime has passed, for
            // any other express status, or when goods status is not 45, the completed state is
            // shown.
            if (goodsStatus == 45) {
                when (expressStatus) {
                    10 -> setEmptyAddressAndTimeState.invoke()
                    15,
                    20 -> {
                        // scrapTime is compared with System.currentTimeMillis, so it is taken as
                        // epoch milliseconds, the same unit Date expects when it is formatted
                        // after a reservation.
                        if (System.currentTimeMillis() < scrapTime) {
                            setSendTimeCheckState.invoke()
                        } else {
                            setSendCompletedState.invoke()
                        }
                    }
                    else -> setSendCompletedState.invoke()
                }
            } else {
                setSendCompletedState.invoke()
            }
        }
        
        uiModel.sendOrderDetailError?.getContentIfNotHandled()?.let { errorMsg ->
            activity.mBinding.progressBar.isVisible = false
            // Hides the spinner and shows the error text. Tapping the hint loads the detail again.
            val hintClickListener = View.OnClickListener { activity.resetViews() }
            activity.mBinding.hintView.showHintText(errorMsg, R.drawable.hint_ic_disabled, hintClickListener)
        }
        
        // Receive flow, with the same guards as the send flow. Here the price comes from priceInfo
        // and is never re-estimated, and expressStatus is kept on the activity for the confirm
        // result below.
        uiModel.receiveOrderDetailSuccess?.getContentIfNotHandled()?.let { data ->
            activity.mBinding.loadLayout.visibility = View.GONE
            val senderAddress = data.senderAddress
            if (senderAddress == null) {
                ToastUtils.showToastRes(R.string.request_error)
                activity.finish()
                return@let
            }
            val receiverAddress = data.receiverAddress
            if (receiverAddress == null) {
                ToastUtils.showToastRes(R.string.request_error)
                activity.finish()
                return@let
            }
            
            when (data.goods.plan) {
                2, 3 -> {}
                else -> {
                    ToastUtils.showToastRes(R.string.request_error)
                    activity.finish()
                    return@let
                }
            }
            activity.receiverAddress = receiverAddress
            val price = data.priceInfo.price?.num
            activity.price = price
            var expressType = data.expressInfo.expressType
            if (expressType.isBlank()) {
                val expressCompanyList = data.goods.expressCompanyList
                if (!expressCompanyList.isNullOrEmpty()) {
                    expressType = expressCompanyList.first().company
                }
            }
            activity.expressType = expressType
            activity.expressStatus = data.expressInfo.status
            
            activity.mBinding.goodsInfoLayout.isVisible = true
            
            val goods = data.goods
            val itemClickListener = GoodsDetailNavigator(activity)
            activity.mBinding.goodsInfoView.bindGoods(goods,itemClickListener)
            // The courier fee row is shown only for plan 3.
            activity.mBinding.courierFeeLayout.isGone = data.goods.plan != 3
            
            activity.mBinding.addressLayout.isVisible = true
            val addressSelectionHandler = ReceiveAddressListener(activity, activity.expressTypeRef, data, senderAddress)
            activity.mBinding.addressLayout.setOnClickListener(addressSelectionHandler)
            activity.mBinding.priceView.setText(R.string.team_address)
            activity.mBinding.otherGoodsInfoLayout.isVisible = true
            
            val weight = data.goods.weight / 1000
            activity.mBinding.textEleven.text = "${weight}kg"
            activity.mBinding.labelTwo.setText(R.string.team_receiver)
            val senderAddressInfo = senderAddress.province + " " +
                senderAddress.city + " " +
                senderAddress.district
            activity.mBinding.labelOne.text = senderAddressInfo
            activity.mBinding.textFive.setText(R.string.reservation_modify)
            activity.mBinding.bottomLayout.isVisible = true
            activity.updatePrice(data.priceInfo.price?.num)

            // Plan 3 puts the penalty notice in textSeven. Plan 2 instead hides the price label
            // and amount and turns textSeven into a 15sp bold teal confirmation prompt.
            when (data.goods.plan) {
                3 -> {
                    activity.mBinding.textSeven.setText(R.string.confirm_receive_express_goods_punish)
                }
            }
            
            if (data.goods.plan == 2) {
                activity.mBinding.label.isGone = true
                activity.mBinding.price.isGone = true
                activity.mBinding.textSeven.apply {
                    setText(R.string.confirm_receive_express_goods)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    with(ViewUtils) { setTextColorRes(R.color.teal_700) }
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
            
            // The goods status here comes from data.status, not data.goods.status as in the send
            // flow. Status 30 with express 5 shows the empty address state, and 30 with express 10
            // the filled address state; anything else shows the time selected state.
            val goodsStatus = data.status
            val expressStatus = data.expressInfo.status
            
            val setReceiveEmptyAddressState = ReceiveEmptyAddressState(activity, data)
            val setReceiveAddressFilledState = ReceiveAddressFilledState(activity, receiverAddress, data)
            val setReceiveTimeSelectedState = ReceiveTimeSelectedState(activity, receiverAddress, data)
            
            if (goodsStatus == 30) {
                when (expressStatus) {
                    5 -> setReceiveEmptyAddressState.invoke()
                    10 -> {
                        setReceiveAddressFilledState.invoke()
                    }
                    else -> setReceiveTimeSelectedState.invoke()
                }
            } else {
                setReceiveTimeSelectedState.invoke()
            }
        }
        
        uiModel.receiveOrderDetailError?.getContentIfNotHandled()?.let { errorMsg ->
            activity.mBinding.progressBar.isVisible = false
            // Same error display as the send flow; tapping the hint loads the detail again.
            val hintClickListener = View.OnClickListener { activity.resetViews() }
            activity.mBinding.hintView.showHintText(errorMsg, R.drawable.hint_ic_disabled, hintClickListener)
        }
        
        // pendingPrice is cleared, and the retry listener that the error branch puts on the price
        // text is removed, so a later tap no longer asks again.
        uiModel.expressPriceSuccess?.getContentIfNotHandled()?.let { expressPrice ->
            activity.price = expressPrice.price
            activity.pendingPrice = null
            activity.updatePrice(expressPrice.price)
            activity.mBinding.price.setOnClickListener(null)
        }

        // On failure the price is cleared, and tapping the price text asks for it again.
        uiModel.expressPriceError?.getContentIfNotHandled()?.let { errorMsg ->
            showErrorMessage(activity, errorMsg)
            activity.price = null
            activity.mBinding.price.setText(R.string.estimate_failed)
            activity.mBinding.price.setOnClickListener(
                View.OnClickListener { activity.retryExpressPrice() }
            )
        }
        
        // The payload pairs a value checked as 2 or 3 with a number passed to formatCountdown.
        // Value 2 builds a countdown hint. Value 3 shows scrapTime as month-day hour:minute in
        // Locale.CHINA, or gives no hint when scrapTime is null or 0. With no hint the screen
        // finishes at once with RESULT_OK; otherwise the countdown dialog is shown.
        uiModel.reservationExpressSuccess?.getContentIfNotHandled()?.let { payload ->
            val goodsStatus = payload.first
            val expressStatus = payload.second
            activity.dismissLoading()
            val hint = when (goodsStatus) {
                2 -> activity.getString(R.string.reservation_countdown_hint, formatCountdown(expressStatus))
                3 -> {
                    val time = activity.scrapTime
                    if (time == null || time == 0L) {
                        null
                    } else {
                        val timeString = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(time))
                        activity.getString(R.string.reservation_success, timeString)
                    }
                }
                else -> null
            }
            if (hint == null) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                return@let
            }
            CountdownDialogFragment.newInstance(R.string.reservation_dialog_title, contentText = hint)
                .show(activity.supportFragmentManager, "CountDownDialogFragment")
            
            // The listener on the "countdown" key is bound to the activity's lifecycle and hands
            // the dialog's result to FragmentResultHandler with 1.
            activity.supportFragmentManager.setFragmentResultListener(
                "countdown", activity, FragmentResultHandler(1, activity)
            )
        }
        
        // A failed submission hides loading and reports the error but keeps the screen open for
        // another try.
        uiModel.reservationExpressError?.getContentIfNotHandled()?.let { errorMsg ->
            activity.dismissLoading()
            showErrorMessage(activity, errorMsg)
        }
        
        // Express status 2 shows a countdown dialog handled like the reservation one. Any other
        // status finishes with RESULT_OK, and the is_confirm extra is added only when the status
        // stored from the receive detail is 5.
        uiModel.orderConfirmSuccess?.getContentIfNotHandled()?.let { expressStatus ->
            activity.dismissLoading()
            val hint = if (expressStatus == 2) {
                activity.getString(R.string.confirm_countdown_hint)
            } else {
                null
            }
            if (hint == null) {
                val resultIntent = Intent()
                if (activity.expressStatus == 5) {
                    resultIntent.putExtra("is_confirm", true)
                }
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
                return@let
            }
            CountdownDialogFragment.newInstance(R.string.confirm_dialog_title, contentText = hint)
                .show(activity.supportFragmentManager, "CountDownDialogFragment")
            
            activity.supportFragmentManager.setFragmentResultListener(
                "countdown", activity,
                FragmentResultHandler(1, activity)
            )
        }
        
        // Handled the same way as a failed reservation: loading is dismissed and the screen stays
        // open.
        uiModel.orderConfirmError?.getContentIfNotHandled()?.let { errorMsg ->
            activity.dismissLoading()
            showErrorMessage(activity, errorMsg)
        }
    }
}
