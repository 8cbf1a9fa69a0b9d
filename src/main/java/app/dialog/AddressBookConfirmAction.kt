/*
 * Fills a MessageDialog with the delete-address title and hint and makes onConfirm its btnPositive
 * hook.
 */
package app.dialog

import com.norritix.zp.R

class AddressBookConfirmAction(
    private val onConfirm: () -> Unit
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.text_confirm_delete_address)
        dialog.setMessageResId(R.string.text_address_delete_hint)
        dialog.setCancelAction(onConfirm)
    }
}
