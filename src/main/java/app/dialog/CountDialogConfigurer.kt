/*
 * Sets up a MessageDialog as a notice with one button. The message is formatted from a string
 * resource with count through the fragment, and only the confirm button stays visible.
 */
package app.dialog

import android.view.View
import androidx.fragment.app.Fragment
import com.norritix.zp.R

class CountDialogConfigurer(
    private val fragment: Fragment,
    private val count: Int,
) : (MessageDialog) -> Unit {

    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.text_dialog_title)
        dialog.setMessageText(fragment.getString(R.string.text_ever_week, count))
        dialog.binding.run {
            confirmButton.visibility = View.VISIBLE
            negativeButton.visibility = View.GONE
            positiveButton.visibility = View.GONE
            confirmButton.setText(R.string.text_dialog_know)
        }
    }

}
