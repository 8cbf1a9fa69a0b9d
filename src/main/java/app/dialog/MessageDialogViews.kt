package app.dialog

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.norritix.zp.databinding.DialogMessageBinding

// The views of MessageDialog's layout under the names the dialog helpers use.

/** The message under the title. */
val DialogMessageBinding.message: TextView get() = messageSubtitle

/** The close icon in the top corner. */
val DialogMessageBinding.closeIcon: ImageView get() = barragePrinciple

/** The single wide button under the button row. */
val DialogMessageBinding.confirmButton: Button get() = btnPositive

/** The left button of the row. */
val DialogMessageBinding.negativeButton: Button get() = btnNegative

/** The right button of the row. */
val DialogMessageBinding.positiveButton: Button get() = btnNeutral

/** The text link under the buttons (the convention link). */
val DialogMessageBinding.convention: View get() = btnCancel
