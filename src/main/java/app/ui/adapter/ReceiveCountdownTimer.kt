/*
 * Updates countdownView every 100 ms with the remaining time and switches to the goods_expired
 * text when the timer finishes.
 */
package app.ui.adapter

import android.os.CountDownTimer
import android.widget.TextView
import com.norritix.zp.R
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter

/**
 * 领取要求的倒计时器
 */
class ReceiveCountdownTimer(
    millisInFuture: Long,
    val owner: GoodsDetailReceiveRequirementAdapter,
    val countdownView: TextView,
) : CountDownTimer(millisInFuture, 100) {
    override fun onTick(millisUntilFinished: Long) {
        // When formatCountdown returns null, the expired text shows even before onFinish runs.
        countdownView.text = millisUntilFinished.formatCountdown() ?: owner.requireContext().getString(R.string.goods_expired)
    }

    override fun onFinish() {
        countdownView.text = owner.requireContext().getString(R.string.goods_expired)
    }
}
