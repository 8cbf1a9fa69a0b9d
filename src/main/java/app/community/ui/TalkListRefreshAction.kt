/*
 * Asks the talk list adapter to reload its data from the start.
 */
package app.community.ui

import com.norritix.zp.ui.community.TalkListActivity

internal class TalkListRefreshAction(private val activity: TalkListActivity) : () -> Unit {

    override fun invoke() {
        activity.adapter.refresh()
    }
}
