/*
 * Fetches a new express price when the user picks another address in the receive flow. The stored
 * address is passed first and the new one second. textRef.element is read at call time, so a later
 * change to the shared reference is seen.
 */
package app.express

import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity
import com.norritix.zp.ui.flow.toAddressInfo
import runtime.ObjectRef

class ReceiveAddressChangeHandler(
    private val activity: ReservationExpressActivity,
    private val textRef: ObjectRef<String>,
    private val goodsData: ReceiveGoodsData,
    private val address: ExpressAddress
) : (ExpressAddress) -> Unit {

    override fun invoke(newAddress: ExpressAddress) {
        activity.requestExpressPrice(
            textRef.element,
            goodsData.goods.weight,
            address.toAddressInfo(),
            newAddress.toAddressInfo()
        )
    }
}
