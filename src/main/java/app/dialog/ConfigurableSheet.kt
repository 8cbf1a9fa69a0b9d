/*
 * Copies the given title and message resource ids onto a MessageDialog, sets the negative text
 * only when one is supplied, and stores onAction as cancelAction.
 */
package app.dialog

internal class ConfigurableSheet(
    private val titleRes: Int,
    private val messageRes: Int,
    private val buttonTextRes: Int?,
    private val onAction: () -> Unit,
) : (MessageDialog) -> Unit {
    override fun invoke(d: MessageDialog) {
        d.title = titleRes
        d.message = messageRes
        // A null buttonTextRes leaves negativeText at whatever the dialog already holds.
        if (buttonTextRes != null) {
            d.negativeText = buttonTextRes
        }
        d.cancelAction = onAction
    }
}
