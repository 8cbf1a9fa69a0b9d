/*
 * Chooses what a receive tap shows from a per-day reminder record kept in flagUtils. A new day, or
 * a count under the limit, saves the record and shows a resend hint that opens the goods state
 * list. A count at the limit, or an earlier hint on this fragment, shows a confirm dialog that
 * creates the order.
 */
package app.goods.ui

import text.TimeFormats
import app.dialog.MessageDialog
import app.dialog.ResendHintConfigurator
import app.dialog.ConfirmDialogConfigurator
import app.util2.SaveShareReminderCountBlock
import app.util2.SaveShareReminderDateBlock
import app.util2.getShowShareGoodsReminderCount
import app.util2.getShowShareGoodsReminderDate
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 挂起函数：领取闪物时根据已保存的提醒日期和提醒次数，弹出提醒框或下单确认框。
 */
@Suppress("UNCHECKED_CAST")
suspend fun receiveGoods(fragment: GoodsDetailFragment2, goodsDetailData: GoodsDetailData) {
    // 读写提醒记录的挂起块都在 IO 线程执行
    val dateBlock = withContext(
        Dispatchers.IO,
        { fragment.flagUtils.getShowShareGoodsReminderDate() }
    )
    // A missing date is checked as 0L; any day other than today resets the record to the current
    // time with a count of 1.
    if (!TimeFormats.isToday(dateBlock ?: 0L)) {
        // Setting this flag sends every later tap on this fragment to the order confirmation,
        // because the else branch checks it.
        fragment.isShowingBarrage = true
        // 记录本次提醒时间，并把提醒次数重置为 1
        val currentTime = System.currentTimeMillis()
        withContext(
            Dispatchers.IO,
            { SaveShareReminderDateBlock(fragment.flagUtils, currentTime).save() }
        )
        withContext(
            Dispatchers.IO,
            { SaveShareReminderCountBlock(fragment.flagUtils, 1).save() }
        )
        val activity = fragment.requireActivity()
        val dialog = MessageDialog(activity)
        ResendHintConfigurator(activity, 1) { fragment.openGoodsStateList() }.invoke(dialog)
        dialog.show()
    } else {
        val localCountBlock = withContext(
            Dispatchers.IO,
            { fragment.flagUtils.getShowShareGoodsReminderCount() }
        ) ?: 0
        // Example: with showReminderMaxTimes 3, a stored count of 2 and the flag false, 3 is saved
        // and the hint shows 3; a stored count of 3 goes straight to ordering.
        if (localCountBlock >= goodsDetailData.showReminderMaxTimes || fragment.isShowingBarrage) {
            val activity = fragment.requireActivity()
            val dialog = MessageDialog(activity)
            ConfirmDialogConfigurator {
                fragment.goodsDetailViewModel.createGoodsOrder(fragment.mGoodsId)
            }.invoke(dialog)
            dialog.show()
        } else {
            fragment.isShowingBarrage = true
            // The count is saved before the dialog is shown, so the stored value matches the
            // number displayed.
            withContext(
                Dispatchers.IO,
                { SaveShareReminderCountBlock(fragment.flagUtils, localCountBlock + 1).save() }
            )
            val activity = fragment.requireActivity()
            val dialog = MessageDialog(activity)
            ResendHintConfigurator(activity, localCountBlock + 1) { fragment.openGoodsStateList() }.invoke(dialog)
            dialog.show()
        }
    }
}
