/*
 * Progress flag and commit events; here the success event carries a String.
 */
package app.complaint.inject

import event.Event

data class ComplaintUiModel(
    val showProgress: Boolean,
    val commitSuccess: Event<String>?,
    val commitError: Event<String>?,
)
