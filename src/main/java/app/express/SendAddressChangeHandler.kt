/*
 * Send flow version of the address change handler: a newly picked address triggers a fresh price
 * request with textRef's current value and the goods weight.
 */
package app.express

import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity
import com.norritix.zp.ui.flow.toAddressInfo
import runtime.ObjectRef

class SendAddressChangeHandler(
    private val activity: ReservationExpressActivity,
    private val textRef: ObjectRef<String>,
    private val goodsData: SendGoodsData,
    private val address: ExpressAddress
) : (ExpressAddress) -> Unit {

    override fun invoke(newAddress: ExpressAddress) {
        // The order is reversed from the receive handler: the new address goes first and the
        // stored address second.
        activity.requestExpressPrice(
            textRef.element,
            goodsData.goods.weight,
            newAddress.toAddressInfo(),
            address.toAddressInfo()
        )
    }
}
