/*
 * Offers an available update in a dialog that shows its version and message, and reports the
 * user's choice to the parent fragment manager under the request key "update". onCreateView binds
 * the seven views by hand, onViewCreated fills them and wires both buttons to onClick, and
 * onDestroyView drops the binding. When the update's type is "force", the cancel button is hidden,
 * the back key is swallowed and confirming sends the result without closing. Outside touches are
 * also ignored, so no path in this class dismisses a forced dialog.
 */
package app.update

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.task.AppConstants
import com.norritix.zp.R
import com.norritix.zp.data.model.UpdateSelfData
import com.norritix.zp.databinding.UpdateOptionsBinding
import androidx.fragment.app.DialogFragment

/**
 * Asks whether to download an update. Each button passes parentFragmentManager.setFragmentResult a Bundle holding
 * one true flag, with the key "update".
 */
class UpdateOptionsDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {
        const val ZERO = 0
    }

    var binding: UpdateOptionsBinding? = null

    /**
     * Read lazily from the "response" argument, and null when there are no arguments or that key
     * is absent.
     */
    val updateData by AppConstants.createLazy {
        arguments?.getParcelable<UpdateSelfData>("response")
    }

    /**
     * A null updateData gives false, so a missing argument is handled like an optional update.
     */
    val forceUpdate by AppConstants.createLazy { updateData?.type == "force" }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        // ColorDrawable(0) is fully transparent, leaving only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(ZERO))
        val view = inflater.inflate(R.layout.update_options, null, false)
        // The id being looked up is kept so a missing view can be reported by name
        var missingId = R.id.cancel
        val cancel = ViewBindings.findChildViewById(view, R.id.cancel) as TextView?
        if (cancel != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById(view, R.id.content) as TextView?
            if (content != null) {
                missingId = R.id.guideline
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline)
                if (guideline != null) {
                    missingId = R.id.message
                    val message = ViewBindings.findChildViewById(view, R.id.message) as TextView?
                    if (message != null) {
                        missingId = R.id.confirm
                        val confirm = ViewBindings.findChildViewById(view, R.id.confirm) as TextView?
                        if (confirm != null) {
                            missingId = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                missingId = R.id.version
                                val version = ViewBindings.findChildViewById(view, R.id.version) as TextView?
                                if (version != null) {
                                    return UpdateOptionsBinding(
                                        view as ConstraintLayout, cancel, content,
                                        guideline, message, confirm, title, version
                                    ).also {
                                        binding = it
                                    }.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup above returned null; the message names the first view that
        // was missing.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding must not outlive the view; the !! uses in this class assume onCreateView has
        // run and onDestroyView has not.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Concatenation turns a null version into "Vnull", and a null msg leaves the message text
        // empty.
        binding!!.version.text = "V" + updateData?.version
        binding!!.message.text = updateData?.msg
        binding!!.cancel.setOnClickListener(this)
        binding!!.confirm.setOnClickListener(this)
        if (forceUpdate) {
            // The key listener is set on the dialog itself, so it sees the back key before the
            // dialog's own cancel handling.
            dialog?.setOnKeyListener(BackKeyBlocker())
            binding!!.cancel.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel -> {
                // Listeners on "update" tell the two choices apart by which boolean key is set:
                // "cancel" here or "download" below.
                parentFragmentManager.setFragmentResult(
                    "update",
                    Bundle().also { it.putBoolean("cancel", true) }
                )
                dismiss()
            }
            R.id.confirm -> {
                parentFragmentManager.setFragmentResult(
                    "update",
                    Bundle().also { it.putBoolean("download", true) }
                )
                // A forced update leaves the dialog on screen after confirming, so the user cannot
                // move past it while the download result is handled.
                if (!forceUpdate) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Returning true for KEYCODE_BACK consumes both its down and up events, so the dialog is not
     * cancelled. Every other key returns false and gets the normal handling.
     */
    class BackKeyBlocker : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

}
