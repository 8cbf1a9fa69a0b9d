/*
 * Callable that re-runs the Paging refresh of ReceiveRecordActivity's record adapter.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.ReceiveRecordActivity

class ReceiveRecordRefreshAction(private val activity: ReceiveRecordActivity) : () -> Unit {
    override fun invoke() = activity.recordAdapter.refresh()
}
