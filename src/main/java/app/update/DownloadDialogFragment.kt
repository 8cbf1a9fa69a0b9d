/*
 * Shows a download's progress as a horizontal bar built in code, with 24 dp padding on each side,
 * in a dialog that a touch outside does not dismiss. setProgress only stores the value while no
 * view exists, and onCreateView starts the bar from it.
 */
package app.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * Shows the progress of an update download, 0 to 100. Progress set before the view exists is
 * shown once it does.
 */
class DownloadDialogFragment : DialogFragment() {

    /**
     * Cleared in onDestroyView so a destroyed bar is never updated; setProgress then only stores
     * the value.
     */
    private var progressBar: ProgressBar? = null

    private var progress = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        val bar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        bar.max = 100
        bar.progress = progress
        val padding = (24 * resources.displayMetrics.density).toInt()
        bar.setPadding(padding, padding, padding, padding)
        progressBar = bar
        return bar
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressBar = null
    }

    fun setProgress(progress: Int) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = progress.coerceIn(0, 100)
        progressBar?.progress = this.progress
    }
}
