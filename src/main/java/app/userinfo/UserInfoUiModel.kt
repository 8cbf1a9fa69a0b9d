/*
 * State for the user info screen: a progress flag, a one-shot map of updated fields, and an error
 * event.
 */
package app.userinfo

import event.Event

data class UserInfoUiModel(
    val showProgress: Boolean,
    val updateSuccess: Event<Map<String, String>>?, val updateError: Event<String>?
)
