package app.dialog.chooseTime

import android.os.Bundle
import com.norritix.zp.data.model.FinalReceiver
import com.norritix.zp.data.model.Goods

// Hands the chosen goods and receiver to the parent fragment manager, then closes the dialog
class GoodsResultHandler(val dialog: GoodsSelectDialog) : Function2<Goods?, FinalReceiver?, Unit> {

    /**
     * The bundle keys "goods" and "final_receiver" are the contract with whoever reads this
     * result, so both sides must change together.
     */
    override fun invoke(goods: Goods?, receiver: FinalReceiver?) {
        val bundle = Bundle().apply {
            putParcelable("goods", goods)
            putParcelable("final_receiver", receiver)
        }
        dialog.parentFragmentManager.setFragmentResult("goods_list", bundle)
        // Allowing state loss lets a pick close the dialog even after the host has saved its
        // state.
        dialog.dismissAllowingStateLoss()
    }
}
