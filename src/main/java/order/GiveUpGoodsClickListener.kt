/*
 * Handles a click by showing GoodsStateDialog for one order and passing its result to the button
 * view. The dialog gets the order id in its arguments under "order_id". Its reply under
 * "give_up_goods" goes to an OrderRefreshResultListener that wraps the view.
 */
package order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import com.norritix.zp.view.OrderRefreshResultListener
import app.calculator.GoodsStateDialog

class GiveUpGoodsClickListener(
    private val fragmentManager: FragmentManager?,
    private val lifecycleOwner: LifecycleOwner?,
    private val orderId: String,
    private val view: GoodsOrderBottomMultiButtonView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val localFm = fragmentManager
        val localLfo = lifecycleOwner
        // With a null fragment manager or lifecycle owner, nothing is shown or registered. The
        // listener is tied to the owner's lifecycle.
        if (localFm != null && localLfo != null) {
            val dialog = GoodsStateDialog()
            val bundle = Bundle()
            bundle.putString("order_id", orderId)
            dialog.arguments = bundle
            dialog.show(localFm, "GiveUpGoodsDialogFragment")
            localFm.setFragmentResultListener(
                "give_up_goods",
                localLfo,
                OrderRefreshResultListener(view)
            )
        }
    }
}
