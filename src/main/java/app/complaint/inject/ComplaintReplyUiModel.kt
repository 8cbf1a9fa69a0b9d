/*
 * Reply screen state: a progress flag plus commit success and error events.
 */
package app.complaint.inject

import event.Event

data class ComplaintReplyUiModel(
    val showProgress: Boolean,
    val commitSuccess: Event<Unit>?,
    val commitError: Event<String>?,
)
