package app.goods.ui

import androidx.core.os.bundleOf
import app.calculator.LotteryRoundsDetailDialog
import com.norritix.zp.data.model.LotteryRoundsDetailData
import com.norritix.zp.ui.goods.ReceiveResultDetailActivity

/**
 * A tap on the lottery record: shows how the round's number was drawn, in the bottom sheet that
 * reads the round under "detail_data".
 */
class RecordClickAction(
    private val detailData: LotteryRoundsDetailData,
    private val activity: ReceiveResultDetailActivity
) : () -> Unit {
    override fun invoke() {
        LotteryRoundsDetailDialog().apply { arguments = bundleOf("detail_data" to detailData) }
            .show(activity.supportFragmentManager, "LotteryRoundsDetailDialog")
    }
}
