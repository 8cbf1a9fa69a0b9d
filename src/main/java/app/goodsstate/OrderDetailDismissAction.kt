package app.goodsstate

import com.norritix.zp.ui.flow.state.OrderDetailActivity

class OrderDetailDismissAction(
    private val activity: OrderDetailActivity,
) : Function0<Unit> {
    /**
     * Opens this activity's notification settings each time the action is invoked.
     */
    override fun invoke() {
        openNotificationSettings(activity)
    }
}
