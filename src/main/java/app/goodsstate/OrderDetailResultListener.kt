package app.goodsstate

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.flow.state.OrderDetailActivity

class OrderDetailResultListener(
    private val activity: OrderDetailActivity,
) : RouterCallback.ActivityCallback() {

    // On RESULT_OK, pass the result on and reload the order
    override fun onActivityResult(i: Int, intent: Intent?) {
        // -1 equals Activity.RESULT_OK, and cancel (0) or any other code leaves the activity
        // untouched.
        if (i == -1) {
            activity.setResult(-1)
            activity.loadOrderDetail()
        }
    }
}
