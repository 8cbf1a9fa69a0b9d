/*
 * Sets up the receive screen when no address exists yet. The item row is enabled, the empty hint
 * asks the user to add an address, the terms box starts unticked, and confirm tells the user to
 * complete the details before submitting.
 */
package app.express

import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity

class ReceiveEmptyAddressState(
    private val activity: ReservationExpressActivity,
    private val goodsData: ReceiveGoodsData
) : () -> Unit {

    override fun invoke() {
        activity.setTitleText(R.string.reserve_express_empty_address)
        activity.mBinding.itemLayout.isEnabled = true
        activity.mBinding.emptyAddressHint.isVisible = true
        activity.mBinding.emptyAddressHint.setText(R.string.reserve_express_add_address)
        activity.mBinding.agreeGroup.isVisible = true
        activity.mBinding.checkBox.isChecked = false
        activity.mBinding.confirm.setText(R.string.reserve_express_complete_to_submit_order)
        // Uses ViewClickHandler with code 2, while the filled address state uses
        // MultiClickListener with code 3. Whichever state runs last owns the confirm click.
        activity.mBinding.confirm.setOnClickListener(ViewClickHandler(activity, 2, goodsData))
    }
}
