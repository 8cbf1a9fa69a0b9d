/*
 * Shows a reminder about a number passed in the arguments and stores timestamps per user in
 * flagUtils.mmkv. onCreateView binds the layout into messageItemBinding, which onViewCreated, the
 * click listeners and onDismiss read, and onDestroyView clears it. onViewCreated records the show
 * time, then picks one of two texts depending on whether the no-more-show time falls on today.
 */
package app.dialog

import text.TimeFormats
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.FlagUtils
import app.util3.highlightRange
import com.norritix.zp.R
import javax.inject.Inject
import ui.binding.MessageItemBinding
import zp.network.RequestUtils

class ReserveExpressRemindDialog : HiltReserveExpressRemindDialog() {
    /**
     * Read once, on first access. With no arguments it falls back to DEFAULT_NUMBER, which makes
     * onViewCreated dismiss the dialog.
     */
    private val numberLazy by lazy {
        arguments?.getInt("number") ?: DEFAULT_NUMBER
    }

    /**
     * Set only between onCreateView and onDestroyView, and the !! accesses below depend on running
     * inside that window.
     */
    private var messageItemBinding: MessageItemBinding? = null

    @Inject
    lateinit var requestUtils: RequestUtils

    @Inject
    lateinit var flagUtils: FlagUtils

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Binds the views by hand; the id of the first view that is missing is reported.
        val view = inflater.inflate(2131492981, null, false)
        // Each id is stored before its lookup, so the value left at the throw matches the lookup
        // that came back null.
        var missingId = 2131296466
        val firstTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296466) as TextView?
        if (firstTextView != null) {
            missingId = 2131296480
            val checkbox = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296480) as CheckBox?
            if (checkbox != null) {
                missingId = 2131296518
                val secondTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296518) as TextView?
                if (secondTextView != null) {
                    missingId = 2131296526
                    val thirdTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296526) as TextView?
                    if (thirdTextView != null) {
                        missingId = 2131297548
                        val fourthTextView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297548) as TextView?
                        if (fourthTextView != null) {
                            val binding = MessageItemBinding(
                                view as ConstraintLayout,
                                firstTextView,
                                checkbox,
                                secondTextView,
                                thirdTextView,
                                fourthTextView,
                                2
                            )
                            messageItemBinding = binding
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and the message gives the resource name
        // instead of the raw id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messageItemBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val userId = requestUtils.cachedAccount?.userId
        // Stores the current time only for a cached user with the checkbox ticked, and
        // onViewCreated later checks whether that time is today.
        if (userId != null && (messageItemBinding!!.valueText as CheckBox).isChecked) {
            flagUtils.mmkv.putLong(System.currentTimeMillis(), "last_remind_reservation_express_no_more_show_date_${userId}")
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is 80% of the screen, so a 1080 px screen gives 864 px, and the height wraps
        // the content.
        val width = (requireContext().resources.displayMetrics.widthPixels * 0.8f).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userId = requestUtils.cachedAccount?.userId
        // A zero number or no cached user closes the dialog without recording anything.
        if (number != DEFAULT_NUMBER && userId != null) {
            flagUtils.mmkv.putLong(System.currentTimeMillis(), "last_show_remind_reservation_express_date_$userId")
            // A no-more-show time from today selects the first-read text and hides the checkbox;
            // any other day shows the regular text with the checkbox.
            if (TimeFormats.isToday(flagUtils.mmkv.getLong("last_remind_reservation_express_no_more_show_date_${userId}"))) {
                // The digits are highlighted from index 3, so number 12 gives the range 3 to 5.
                val text = getString(R.string.text_reverse_package_notify_first_read, number)
                (messageItemBinding!!.iconView as TextView).text = text.highlightRange(
                    3,
                    3 + number.toString().length
                )
                messageItemBinding!!.valueText.visibility = View.GONE
            } else {
                // Here the digits start at index 2, so number 12 gives 2 to 4.
                val text = getString(R.string.text_reverse_package_notify, number)
                (messageItemBinding!!.iconView as TextView).text = text.highlightRange(
                    2,
                    2 + number.toString().length
                )
                messageItemBinding!!.valueText.visibility = View.VISIBLE
            }

            // Clicking the label toggles the checkbox only while it is shown, so it has no effect
            // in the first-read case.
            messageItemBinding!!.labelText.setOnClickListener {
                if (messageItemBinding!!.valueText.isShown) {
                    (messageItemBinding!!.valueText as CheckBox).isChecked = (messageItemBinding!!.valueText as CheckBox).isChecked.not()
                }
            }

            messageItemBinding!!.badgeView.setOnClickListener(app.click2.SwitchClickListener(4, this))
        } else {
            dismiss()
        }
    }

    companion object {
        const val DEFAULT_NUMBER = 0
    }

    /**
     * Exposes numberLazy, so the arguments are read only once.
     */
    val number: Int
        get() = numberLazy
}
