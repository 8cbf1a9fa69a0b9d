package app.goodsstate

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.ui.flow.state.OrderDetailActivity

/**
 * Clicks of the order detail. type 0: "copy" beside the order number puts the number on the
 * clipboard; 1: the hint of a failed load of a sent goods loads it again.
 */
class ActionListener(private val activity: OrderDetailActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val orderId = activity.mBinding.orderIdText.text.toString()
            ContextCompat.getSystemService(activity, ClipboardManager::class.java)
                ?.setPrimaryClip(ClipData.newPlainText("order_id", orderId))
            ToastUtils.showToastRes(R.string.copy_content_success)
        } else {
            activity.loadOrderDetail()
        }
    }
}
