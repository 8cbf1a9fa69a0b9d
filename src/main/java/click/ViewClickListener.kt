package click

import android.view.View
import com.didi.drouter.router.Request

/** Click handlers shared by the tab pages; kind 1: the message center's service icon. */
class ViewClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> Request.build("norritix://app/app/customer_service").start()
        }
    }
}
