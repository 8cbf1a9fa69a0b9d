/*
 * Shows a LotteryRoundsDetailDialog for one lottery-rounds record: the record goes in as a
 * Parcelable argument under detail_data, and the dialog is shown on the activity's fragment
 * manager.
 */
package app.goods.ui

import android.os.Bundle
import app.calculator.LotteryRoundsDetailDialog
import com.norritix.zp.data.model.LotteryRoundsDetailData
import com.norritix.zp.ui.goods.ReceiveResultDetailActivity

class ShowAlgorithmDescAction(
    private val data: LotteryRoundsDetailData,
    private val activity: ReceiveResultDetailActivity
) : () -> Unit {

    override fun invoke() {
        val dialog = LotteryRoundsDetailDialog()
        val bundle = Bundle()
        bundle.putParcelable("detail_data", data)
        dialog.arguments = bundle
        dialog.show(activity.supportFragmentManager, "AlgorithmDescDialogFragment")
    }

}
