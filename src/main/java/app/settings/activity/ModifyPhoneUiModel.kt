/*
 * Snapshot of the phone-change screen state: a progress flag plus optional events for each
 * request's success or error.
 */
package app.settings.activity

import event.Event

data class ModifyPhoneUiModel(
    val showProgress: Boolean,
    val getVerifyCodeSuccess: Event<Unit>?,
    val getVerifyCodeError: Event<String?>?,
    val modifyPhoneSuccess: Event<Unit>?,
    val modifyPhoneError: Event<String?>?
)
