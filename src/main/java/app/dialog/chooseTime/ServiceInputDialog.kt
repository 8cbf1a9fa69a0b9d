/*
 * A bottom-sheet dialog with one text field capped at 200 characters and a send button that is
 * enabled only while the field holds text. onCreateView builds the binding by hand, and
 * onViewCreated then installs the filter, the text watcher and a debounced click handler, and
 * schedules focus and the soft keyboard after a short delay. A sheet callback registered in
 * onCreateDialog snaps the sheet to collapsed whenever a drag starts. onDestroyView undoes this:
 * it removes the callback, hides the keyboard, detaches the watcher and clears the binding, so
 * binding is non-null only between onCreateView and onDestroyView.
 */
package app.dialog.chooseTime

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import app.click2.ClickDispatcher2
import com.norritix.zp.databinding.DialogServiceInputBinding as RouterRequest
import compat.ContextServices
import app.util2.MaxLengthInputFilter
import app.util3.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ServiceInputDialog : BaseDialogFragment() {

    @JvmField
    var binding: RouterRequest? = null

    private val inputMethodManager by lazy {
        ContextServices.getSystemService(requireContext(), InputMethodManager::class.java)
    }

    private var textWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            2131951906
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast needs the base class to produce a BottomSheetDialog; any other dialog type
        // throws ClassCastException here and again in the callback and in onDestroyView.
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.addBottomSheetCallback(bottomSheetCallback)
        return dialog
    }

    // Dragging the sheet collapses it instead of moving it
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                val bottomSheetDialog = dialog as BottomSheetDialog
                bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492984, container, false)
        // id tracks which lookup is in progress, so the exception names the first missing view: if
        // the field is found but the button is not, the message carries the button's resource
        // name.
        var id = 2131296655
        val edit = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296655) as EditText?
        if (edit != null) {
            id = 2131297367
            val send = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297367) as TextView?
            if (send != null) {
                // The root is cast to ConstraintLayout; the binding is only stored once both
                // children exist.
                val newBinding = RouterRequest(view as ConstraintLayout, edit, send)
                binding = newBinding
                return newBinding.root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.removeBottomSheetCallback(bottomSheetCallback)
        super.onDestroyView()
        // Runs after super but before binding is nulled, because both the window token and the
        // listener removal need the field.
        inputMethodManager?.hideSoftInputFromWindow(
            (binding!!.edit as EditText).windowToken,
            0
        )
        (binding!!.edit as EditText).removeTextChangedListener(textWatcher)
        // Cleared so the dead view hierarchy isn't retained; any later binding!! access throws
        // NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!!.edit as EditText).apply {
            // Assigning the array replaces any filters already on the field with this single
            // length filter.
            filters = arrayOf<InputFilter>(MaxLengthInputFilter(200))
            // post defers until the view is attached, and the coroutine then waits 100 ms before
            // focusing, so the keyboard request hits a laid-out, focusable field.
            post { lifecycleScope.launch { focusInputContinuation() } }
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // A null or empty Editable disables send; one character such as "a" enables it.
                override fun afterTextChanged(s: Editable?) {
                    (binding!!.send as TextView).isEnabled =
                        s?.toString()?.isNotEmpty() == true
                }
            }
            addTextChangedListener(watcher)
            // The same instance is kept so onDestroyView can remove exactly this listener.
            textWatcher = watcher
        }
        // Clicks on send go through ViewUtils' debounced listener to a ClickDispatcher2 built with
        // 11 and this fragment.
        ViewUtils.setDebouncedClickListener(
            binding!!.send as TextView,
            ClickDispatcher2(11, this)
        )
    }

    private suspend fun focusInputContinuation() {
        delay(100)
        (binding!!.edit as EditText).requestFocus()
        // Focus is requested before showSoftInput because the keyboard attaches to the focused
        // field.
        inputMethodManager?.showSoftInput(
            binding!!.edit as EditText,
            0
        )
    }

}
