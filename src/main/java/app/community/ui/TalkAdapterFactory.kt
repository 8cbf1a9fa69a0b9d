/*
 * Returns a fresh TalkPagingSource on the view model's repository on every invocation.
 */
package app.community.ui

import app.paging2.TalkPagingSource
import com.norritix.zp.ui.community.TalkViewModel

class TalkAdapterFactory(val talkViewModel: TalkViewModel) : () -> TalkPagingSource {
    override fun invoke() = TalkPagingSource(talkViewModel.repository)
}
