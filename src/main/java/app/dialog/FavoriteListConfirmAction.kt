/*
 * Fills a MessageDialog with the withdraw title and the favorite-list message and makes onConfirm
 * its btnPositive hook.
 */
package app.dialog

import com.norritix.zp.R

class FavoriteListConfirmAction(
    private val onConfirm: () -> Unit
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.dialog_withdraw_title)
        dialog.setMessageResId(R.string.dialog_withdraw_msg_favorite)
        dialog.setCancelAction(onConfirm)
    }
}
