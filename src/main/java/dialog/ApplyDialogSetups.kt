package dialog

import android.app.Activity
import com.norritix.zp.R

/** Tells that the user can't apply while an order of theirs is open; the button runs [action]. */
class CannotOrderDialogSetup(private val action: () -> Unit) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.setTitleText(R.string.prompt_cannot_order_title)
        dialog.setContent(dialog.context.getString(R.string.prompt_cannot_order_message))
        dialog.setButtonText(R.string.prompt_cannot_order_button)
        dialog.setButtonAction(action)
    }
}

/** Tells that applying costs [price] love value; the button applies ([action]). */
class NoWarnDialogSetup(
    private val activity: Activity,
    private val price: Int,
    private val action: () -> Unit,
) : (CommonDialog) -> Unit {
    override fun invoke(dialog: CommonDialog) {
        dialog.setTitleText(R.string.prompt_apply_title)
        dialog.setContent(activity.getString(R.string.prompt_apply_message, price))
        dialog.setButtonText(R.string.prompt_apply_button)
        dialog.setButtonAction(action)
    }
}
