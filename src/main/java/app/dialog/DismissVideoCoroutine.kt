/*
 * Suspending extension that simply dismisses a ChooseVideoDialogFragment from coroutine code.
 */
package app.dialog

suspend inline fun ChooseVideoDialogFragment.dismissVideoCoroutine() {
    dismiss()
}
