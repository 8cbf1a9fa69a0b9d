package app.action

import android.view.View
import com.norritix.zp.ui.goods.ReceiveResultActivity

/**
 * The retry of the receive-result screen's hint: loads the lottery rounds again. [kind] names the
 * caller's case (24, the rounds error) and picks nothing else.
 */
class HintRetryAction(private val kind: Int, private val activity: ReceiveResultActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.loadData()
    }
}
