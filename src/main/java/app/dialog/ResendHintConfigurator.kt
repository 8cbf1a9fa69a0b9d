/*
 * Same setup as the countdown hint but with the resend message: count goes into the string, its
 * last seven characters go to highlightRange, and onConfirm is the cancel action.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.util3.ViewScreenUtils
import com.norritix.zp.R

class ResendHintConfigurator(
    private val activity: FragmentActivity,
    private val count: Int,
    private val onConfirm:()->Unit
):(MessageDialog)->Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.countdown_hint_title)
        val text = activity.getString(R.string.resend_hint_message, count)
        val spanned = ViewScreenUtils.highlightRange(text, text.length - 7,text.length)
        dialog.setMessageText(spanned)
        dialog.setCancelAction { onConfirm() }
    }
}
