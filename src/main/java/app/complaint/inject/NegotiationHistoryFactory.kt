/*
 * Builds a new NegotiationHistoryPagingSource for the given user on every call, using the view
 * model's repository, so it can act as a source factory.
 */
package app.complaint.inject

import app.paging2.NegotiationHistoryPagingSource
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryViewModel

class NegotiationHistoryFactory(
    private val model: NegotiationHistoryViewModel,
    private val userId: String
) : () -> NegotiationHistoryPagingSource {

    override fun invoke(): NegotiationHistoryPagingSource {
        return NegotiationHistoryPagingSource(model.zpRepository, userId)
    }
}
