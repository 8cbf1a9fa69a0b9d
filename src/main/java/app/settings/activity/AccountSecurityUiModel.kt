package app.settings.activity

import event.Event

/**
 * 账户安全界面UI模型
 */
data class AccountSecurityUiModel(
    val showProgress: Boolean,
    val unbindSuccess: Event<Unit>?,
    val unbindError: Event<Pair<Int, String>>?,
    val bindSuccess: Event<Unit>?,
    val bindError: Event<String>?,
    val getAlipayAuthSuccess: Event<String>?,
    val getAlipayAuthError: Event<String>?,
)
