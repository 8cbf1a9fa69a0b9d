/*
 * Implements a no-argument function that builds a new ComplaintRecordPagingSource on each call,
 * from the view model's zpRepository and the id and handleType fixed at construction.
 */
package app.complaint.inject

import com.norritix.zp.ui.flow.complaint.ComplaintRecordViewModel
import app.paging2.ComplaintRecordPagingSource

class ComplaintRecordSourceFactory(
    private val complaintRecordViewModel: ComplaintRecordViewModel,
    private val id: String?,
    private val handleType: String?
) : () -> ComplaintRecordPagingSource {
    override fun invoke() = ComplaintRecordPagingSource(
        complaintRecordViewModel.zpRepository,
        id,
        handleType
    )
}
