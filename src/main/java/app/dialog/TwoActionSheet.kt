/*
 * Configures a MessageDialog for discarding changes. It shows the close icon, sets the save_draft
 * and discard_changes texts, and stores onConfirm as tertiaryAction, onCancel as cancelAction and
 * NoOpLambda as secondaryAction.
 */
package app.dialog

import android.view.View
import com.norritix.zp.R

internal class TwoActionSheet(
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit,
) : (MessageDialog) -> Unit {
    override fun invoke(d: MessageDialog) {
        d.title = R.string.hint
        d.message = R.string.discard_changes_content
        d.binding.closeIcon.visibility = View.VISIBLE
        d.secondaryAction = NoOpLambda
        d.positiveText = R.string.save_draft
        d.tertiaryAction = onConfirm
        d.negativeText = R.string.discard_changes
        d.cancelAction = onCancel
    }
}
