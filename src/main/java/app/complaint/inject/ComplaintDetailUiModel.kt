/*
 * Holds the complaint detail screen state: a progress flag plus a success event and an error event
 * for each of three requests.
 */
package app.complaint.inject

import com.norritix.zp.data.model.ComplaintDetail
import event.Event

data class ComplaintDetailUiModel(
    val showProgress: Boolean,
    val getDetailSuccess: Event<ComplaintDetail>?,
    val getDetailError: Event<String>?,
    val resolvedSuccess: Event<Unit>?,
    val resolvedError: Event<String>?,
    val commitSuccess: Event<Unit>?,
    val commitError: Event<String>?,
)
