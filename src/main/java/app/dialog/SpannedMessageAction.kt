/*
 * Fills a MessageDialog with the upload-notice title, the caller's Spanned message set directly on
 * messageSubtitle, agree-and-continue btnNeutral text, and onConfirm as its btnPositive hook.
 */
package app.dialog

import android.text.Spanned
import com.norritix.zp.R

class SpannedMessageAction(
    private val message: Spanned,
    private val onConfirm: () -> Unit
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.text_upload_notice)
        dialog.binding.messageSubtitle.text = message
        dialog.setSecondaryButtonText(R.string.text_agree_and_continue)
        dialog.setCancelAction(onConfirm)
    }
}
