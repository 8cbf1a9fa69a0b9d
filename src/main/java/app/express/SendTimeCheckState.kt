/*
 * Prepares the send screen for the user to check the chosen address and time before submitting. It
 * draws the address, then formats the reservation range. With no result it shows a toast and
 * closes the activity. Otherwise it shows the time, the ticked terms box and the submit order
 * button.
 */
package app.express

import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity
import app.ext.showToast

class SendTimeCheckState(
    private val activity: ReservationExpressActivity,
    private val address: ExpressAddress,
    private val goodsData: SendGoodsData
) : () -> Unit {

    override fun invoke() {
        activity.setTitleText(R.string.reserve_express_select_send_address_time)
        ReservationExpressActivity.showAddress(activity, address)
        val findRes = activity.formatTimeRange(
            goodsData.expressInfo.reservationStartTime,
            goodsData.expressInfo.reservationEndTime
        )
        if (findRes == null) {
            showToast(R.string.long_tip_express_time_not_exits, activity)
            // A missing time ends the screen here, so none of the setup in the else branch runs.
            activity.finish()
        } else {
            activity.showExpressTime(
                goodsData.expressInfo.reservationStartTime,
                goodsData.expressInfo.reservationEndTime
            )
            activity.mBinding.agreeGroup.isVisible = true
            // Ticked from the start, unlike the blank state, where the box begins unticked.
            activity.mBinding.checkBox.isChecked = true
            activity.mBinding.confirm.setText(R.string.reserve_express_package_arrived_submit_order)
        }
    }
}
