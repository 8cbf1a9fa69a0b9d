/*
 * Holds one-shot feedback-delete outcomes. feedbackDeleteJob fills exactly one of them: success or
 * the error message.
 */
package app.ui.feedback

import event.Event

data class ContactUiModel(
    val feedbackDeleteSuccess: Event<Unit>?,
    val feedbackDeleteError: Event<String>?
) {
    override fun toString(): String {
        return "ContactCustomerServiceUiModel(feedbackDeleteSuccess=$feedbackDeleteSuccess, feedbackDeleteError=$feedbackDeleteError)"
    }
}
