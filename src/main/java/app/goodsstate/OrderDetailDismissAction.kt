package app.goodsstate

import androidx.appcompat.widget.j_2
import com.norritix.zp.ui.flow.state.OrderDetailActivity

class OrderDetailDismissAction(
    private val activity: OrderDetailActivity,
) : Function0<Unit> {
    /**
     * Passes this activity to j_2.B each time the action is invoked.
     */
    override fun invoke() {
        j_2.B(activity)
    }
}
