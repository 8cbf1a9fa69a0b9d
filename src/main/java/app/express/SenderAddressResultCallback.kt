/*
 * Handles the result of an address picker route. An Address parcelable under "address" is
 * converted to ExpressAddress, stored as the activity's receiverAddress, shown, and passed to the
 * callback; resultCode is ignored.
 */
package app.express

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.ui.flow.ReservationExpressActivity
import com.norritix.zp.ui.flow.toExpressAddress

class SenderAddressResultCallback(
    private val activity: ReservationExpressActivity,
    private val callback: (ExpressAddress) -> Unit
) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // sequenceOf with mapNotNull yields zero or one item, so a null intent or missing extra
        // skips every step in forEach.
        sequenceOf(intent).mapNotNull {
            it?.getParcelableExtra<Address>("address")
        }.map {
            it.toExpressAddress()
        }.forEach {
            activity.receiverAddress = it
            ReservationExpressActivity.showAddress(activity, it)
            callback(it)
        }
    }
}
