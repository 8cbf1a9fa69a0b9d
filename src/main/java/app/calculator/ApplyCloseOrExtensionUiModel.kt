/*
 * Carries the dialog's loading flag and its one-time success or error events.
 */
package app.calculator

import event.Event

data class ApplyCloseOrExtensionUiModel(
    val showProgress: Boolean,
    // 申请成功：通知父页面并关闭弹窗
    val applyCloseOrExtensionSuccess: Event<Unit>? = null,
    val applyCloseOrExtensionError: Event<String>? = null
)
