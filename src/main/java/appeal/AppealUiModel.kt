/*
 * Holds state for the appeal submission screen: a progress flag and one-shot result events.
 */
package appeal

import event.Event

data class AppealUiModel(
    val showProgress: Boolean,
    val doAppealSuccess: Event<Unit>?,
    val doAppealError: Event<String>?
)
