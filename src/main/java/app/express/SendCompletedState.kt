/*
 * Puts the send screen into its finished state. The title changes to completed, the address and
 * time rows are disabled and lose their arrows, and the terms and confirm controls are hidden. The
 * time row shows only if formatTimeRange gives a non-null result.
 */
package app.express

import androidx.core.view.isGone
import com.norritix.zp.R
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity

class SendCompletedState(
    private val activity: ReservationExpressActivity,
    private val address: ExpressAddress,
    private val goodsData: SendGoodsData
) : () -> Unit {

    override fun invoke() {
        activity.setTitleText(R.string.reserve_express_send_completed)
        //预约地址
        activity.mBinding.itemLayout.isEnabled = false
        activity.mBinding.arrowAddress.isGone = true
        ReservationExpressActivity.showAddress(activity, address)

        //预约交件时间
        activity.mBinding.expressTimeLayout.isEnabled = false
        activity.mBinding.arrowExpressTime.isGone = true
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
            activity.mBinding.expressTimeLayout.isGone = true
        }

        //条款 下一步
        activity.mBinding.agreeGroup.isGone = true
        // Only confirm is hidden here, whereas the receive time state hides the whole
        // bottomLayout.
        activity.mBinding.confirm.isGone = true
    }
}
