/*
 * Sets up the receive screen once an address is known. The item row is enabled, the address is
 * drawn, the terms box is shown already ticked, and the confirm button becomes the submit order
 * action.
 */
package app.express

import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity
import app.comments.MultiClickListener

class ReceiveAddressFilledState(
    private val activity: ReservationExpressActivity,
    private val address: ExpressAddress,
    private val goodsData: ReceiveGoodsData
) : () -> Unit {

    override fun invoke() {
        activity.setTitleText(R.string.reserve_express_need_fill_information)
        activity.mBinding.itemLayout.isEnabled = true
        ReservationExpressActivity.showAddress(activity, address)
        activity.mBinding.agreeGroup.isVisible = true
        activity.mBinding.checkBox.isChecked = true
        activity.mBinding.confirm.setText(R.string.reserve_express_package_arrived_submit_order)
        // Passes code 3 and the goods data, replacing any click listener an earlier state put on
        // confirm.
        activity.mBinding.confirm.setOnClickListener(MultiClickListener(activity, 3, goodsData))
    }
}
