/*
 * Configures a MessageDialog that reports how many conversations were deleted, offering a single
 * OK button.
 */
package app.dialog

import com.norritix.zp.R

import androidx.fragment.app.FragmentActivity

/**
 * Dialog helper for the message dialog that shows a count.
 */
class CountDialogSetup(private val host: FragmentActivity, private val count: Int,
                                  private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {

    override operator fun invoke(dialog: MessageDialog) {
        dialog.apply {
            setTitleResId(R.string.dialog_title_conversations_deleted)
            // count fills the resource's format argument, so a count of 3 is formatted into the
            // message.
            setMessageText(host.getString(R.string.dialog_description_conversations_deleted, count))
            setSecondaryButtonText(R.string.dialog_action_ok)
            setCancelAction(onConfirm)
        }
    }

}
