/*
 * Fills a MessageDialog with the countdown hint title and a message formatted with count, whose
 * final seven characters are passed to highlightRange; onConfirm runs from the dialog's cancel
 * action.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import app.util3.ViewScreenUtils
import com.norritix.zp.R

class CountdownHintConfigurator(
    private val activity: FragmentActivity,
    private val count: Int,
    private val onConfirm:()->Unit
):(MessageDialog)->Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.countdown_hint_title)
        val text = activity.getString(R.string.countdown_hint_message, count)
        val spanned = ViewScreenUtils.highlightRange(text, text.length - 7,text.length)
        dialog.setMessageText(spanned)
        dialog.setCancelAction { onConfirm() }
    }
}
