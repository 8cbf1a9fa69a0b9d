/*
 * Shows the receive screen as read-only once a pickup time is set. The address and time rows lose
 * their arrows, and the terms and bottom bar are hidden. The time row stays only when
 * formatTimeRange returns non-null for the reservation start and end.
 */
package app.express

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity

class ReceiveTimeSelectedState(
    private val activity: ReservationExpressActivity,
    private val address: ExpressAddress,
    private val goodsData: ReceiveGoodsData
) : () -> Unit {

    override fun invoke() {
        activity.setTitleText(R.string.reserve_express_pick_package)
        // Disabled and arrowless, so the address can no longer be changed from this state.
        activity.mBinding.itemLayout.isEnabled = false
        activity.mBinding.arrowAddress.isGone = true
        ReservationExpressActivity.showAddress(activity, address)

        //预约交件时间
        activity.mBinding.expressTimeLayout.isVisible = true
        activity.mBinding.arrowExpressTime.isGone = true
        // The formatted result is only tested against null. showExpressTime is still given the raw
        // start and end times.
        val findRes = activity.formatTimeRange(
            goodsData.expressInfo.reservationStartTime,
            goodsData.expressInfo.reservationEndTime
        )
        if (findRes != null) {
            activity.showExpressTime(
                goodsData.expressInfo.reservationStartTime,
                goodsData.expressInfo.reservationEndTime
            )
        } else {
            // Hides the row rather than showing a range that could not be formatted.
            activity.mBinding.expressTimeLayout.isGone = true
        }

        activity.mBinding.agreeGroup.isGone = true
        activity.mBinding.bottomLayout.isGone = true
    }
}
