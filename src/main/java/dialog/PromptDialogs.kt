package dialog

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.dialog.MessageDialog
import com.norritix.zp.R

/** The app's prompt dialog (a title, a text and buttons) is app.dialog.MessageDialog. */
typealias PromptDialog = app.dialog.MessageDialog

/**
 * Gives [this] prompt a title, a text and two buttons: the confirm button runs [confirm], the
 * other one [dismissAction]; both close the prompt first. The close mark only closes it; the
 * third button and the cancel text are hidden.
 */
internal fun MessageDialog.setUpPrompt(
    @StringRes title: Int,
    message: CharSequence,
    @StringRes confirmText: Int,
    confirm: () -> Unit,
    @StringRes dismissText: Int,
    dismissAction: () -> Unit = {},
) {
    setTitleResId(title)
    setMessageText(message)
    positiveText = confirmText
    setCancelAction {
        dismiss()
        confirm()
    }
    setPrimaryButtonText(dismissText)
    primaryAction = {
        dismiss()
        dismissAction()
    }
    binding.btnNeutral.visibility = View.GONE
    binding.btnCancel.visibility = View.GONE
    quaternaryAction = { dismiss() }
}

/** Asks to turn the app's notifications on; "turn on" runs [action]. */
fun MessageDialog.MessageDialogs.showNotificationDialog(activity: FragmentActivity, action: () -> Unit) {
    MessageDialog(activity).apply {
        setUpPrompt(
            R.string.prompt_notification_title, activity.getString(R.string.prompt_notification_message),
            R.string.prompt_notification_confirm, action, R.string.prompt_not_now
        )
    }.show()
}

/** Asks the user to rate the app in the market; "rate" runs [action]. */
class MarketDialogSetup(private val action: () -> Unit) : (PromptDialog) -> Unit {
    override fun invoke(dialog: PromptDialog) {
        dialog.setUpPrompt(
            R.string.prompt_market_title, dialog.context.getString(R.string.prompt_market_message),
            R.string.prompt_market_confirm, action, R.string.prompt_later
        )
    }
}

/**
 * The publishing convention shown before the first publish: "agree" runs [onConfirm]; the link
 * button runs [onOpenConvention] and leaves the prompt open. It can't be cancelled.
 */
class ConventionDialogConfigurator(
    private val onConfirm: () -> Unit,
    private val onOpenConvention: () -> Unit,
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setUpPrompt(
            R.string.prompt_convention_title, dialog.context.getString(R.string.prompt_convention_message),
            R.string.prompt_convention_confirm, onConfirm, R.string.prompt_convention_read
        )
        dialog.primaryAction = onOpenConvention
        dialog.binding.barragePrinciple.visibility = View.GONE
        dialog.setCancelable(false)
    }
}

/** Offers to save the unsaved publish form as a draft: "save" runs [onSave], "don't save" [onDiscard]. */
class SaveDraftDialogConfigurator(
    private val onDiscard: () -> Unit,
    private val onSave: () -> Unit,
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setUpPrompt(
            R.string.prompt_save_draft_title, dialog.context.getString(R.string.prompt_save_draft_message),
            R.string.prompt_save_draft_confirm, onSave, R.string.prompt_save_draft_discard, onDiscard
        )
    }
}

/** Confirms the account cancellation; "cancel account" runs [onConfirm]. */
class ConfirmDialogSetup(private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setUpPrompt(
            R.string.prompt_cancel_account_title, dialog.context.getString(R.string.prompt_cancel_account_message),
            R.string.prompt_cancel_account_confirm, onConfirm, R.string.prompt_cancel_account_keep
        )
    }
}
