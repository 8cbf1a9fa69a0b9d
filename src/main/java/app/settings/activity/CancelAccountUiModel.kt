/*
 * Screen state for account cancellation: a progress flag plus one-shot success and error events.
 */
package app.settings.activity

import event.Event

data class CancelAccountUiModel(
    val showProgress: Boolean,
    val cancelAccountSuccess: Event<Unit>?,
    val cancelAccountError: Event<String>?,
)
