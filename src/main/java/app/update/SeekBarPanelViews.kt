package app.update

import android.widget.TextView
import ui.binding.SeekBarPanelBinding

/** The hint of the update dialog (seek_bar_panel): progress text, and the retry button after a failure. */
internal val SeekBarPanelBinding.hint: TextView get() = leftView as TextView
