/*
 * Resets the reservation screen to its blank state, with neither address nor time chosen: both
 * empty hints show and the address hint asks for a package address. The terms row appears
 * unticked, and the confirm button reads as read and agree.
 */
package app.express

import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.ui.flow.ReservationExpressActivity

class EmptyAddressAndTimeState(
    private val activity: ReservationExpressActivity
) : () -> Unit {

    override fun invoke() {
        activity.setTitleText(R.string.reserve_express_choice_package_address_time)

        //预约地址
        activity.mBinding.emptyAddressHint.isVisible = true
        activity.mBinding.emptyAddressHint.setText(R.string.reserve_express_please_choice_package_address)

        //预约时间
        activity.mBinding.emptyExpressTimeHint.isVisible = true

        //条款 下一步
        activity.mBinding.agreeGroup.isVisible = true
        activity.mBinding.checkBox.isChecked = false
        activity.mBinding.confirm.setText(R.string.reserve_express_read_and_agree)
    }
}
