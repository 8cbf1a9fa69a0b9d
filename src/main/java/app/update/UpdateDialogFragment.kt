/*
 * Shows update download progress in a dialog that ignores touches outside it, with a seek bar, a
 * version label and a tappable hint. The caller passes an UpdateSelfData under the "response"
 * argument and then drives the dialog through updateProgress and showRetry. showRetry stores a
 * callback that a tap on the hint runs. The next updateProgress call that finds the hint showing
 * the retry literal restores the normal hint and clears that callback. With no callback stored,
 * tapping the hint dismisses the dialog.
 */
package app.update

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.task.AppConstants
import ext.textColor as setTo
import com.norritix.zp.R
import com.norritix.zp.data.model.UpdateSelfData
import com.norritix.zp.view.UiSeeKBar
import okhttp3.internal.format
import ui.binding.SeekBarPanelBinding

class UpdateDialogFragment : androidx.fragment.app.DialogFragment(), View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    var binding: SeekBarPanelBinding? = null

    val updateData by AppConstants.createLazy {
        arguments?.getParcelable<UpdateSelfData>("response")
    }

    var onRetry: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ZERO))
        val view = inflater.inflate(R.layout.seek_bar_panel, null, false)
        // The id being looked up is kept so a missing view can be reported by name
        var missingId = R.id.guideline
        val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline)
        if (guideline != null) {
            missingId = R.id.hint
            val hint = ViewBindings.findChildViewById(view, R.id.hint) as TextView?
            if (hint != null) {
                missingId = R.id.seekBar
                val bottomView = ViewBindings.findChildViewById(view, R.id.seekBar) as UiSeeKBar?
                if (bottomView != null) {
                    missingId = R.id.version
                    val rightView = ViewBindings.findChildViewById(view, R.id.version) as TextView?
                    if (rightView != null) {
                        return SeekBarPanelBinding(
                            view as ConstraintLayout, guideline, hint, bottomView, rightView
                        ).also {
                            binding = it
                        }.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the lookups above returned null, so the fragment never shows a
        // partial layout.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view no longer exists after this, so the binding is dropped; the !! uses below
        // assume a live view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label is string_update_2 formatted with "V" plus the version, so version 1.2 gives
        // "V1.2". A null updateData yields "Vnull".
        super.onViewCreated(view, savedInstanceState)
        (binding!!.rightView as TextView).text = format(
            getString(R.string.string_update_2),
            "V" + updateData?.version
        )
        binding!!.hint.setTo(colorRes = R.color.theme)
        binding!!.hint.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id != R.id.hint) return
        // A stored retry callback takes over the tap and stays stored until updateProgress clears
        // it, so each repeated tap runs it again.
        if (onRetry == null) {
            dismiss()
        } else {
            onRetry?.invoke()
        }
    }

    fun updateProgress(progress: Int) {
        // Calls made while the fragment is not added do nothing, so callers need no lifecycle
        // check of their own.
        if (isAdded) {
            (binding!!.bottomView as UiSeeKBar).setProgress(progress)
            // A match with the retry literal means showRetry ran last. New progress then brings
            // back the normal hint, the theme colour and dismiss-on-tap.
            if (binding!!.hint.text == "重试") {
                binding!!.hint.setText(R.string.string_update_0)
                binding!!.hint.setTo(colorRes = R.color.theme)
                onRetry = null
            }
        }
    }

    fun showRetry(onRetry: () -> Unit) {
        if (isAdded) {
            binding!!.hint.setText(R.string.string_update_1)
            binding!!.hint.setTo(colorRes = R.color.red)
            this.onRetry = onRetry
        }
    }

}
