/*
 * Builds an alert dialog from dialog_message in which three buttons, a cancel text and an image
 * each close the dialog and then run one hook property. init inflates the layout, checks every
 * view, sets default button labels and installs the listeners, so binding exists before any setter
 * runs. The resource properties and set methods only write into binding views. The companion
 * shortcuts and the (MessageDialog) -> Unit action classes use these setters and pass their
 * callback to setCancelAction, so it runs on a btnPositive click.
 */
package app.dialog

import android.content.Context
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import base.BaseDialog
import com.norritix.zp.R
import com.norritix.zp.databinding.DialogMessageBinding

/**
 * Dialog with five click hooks. Each listener reads its hook property at click time, so hooks can
 * be reassigned after construction, even after show(). A click closes the dialog, then runs its hook.
 */
class MessageDialog(context: Context) : BaseDialog(context, R.style.AppleAlertDialog) {
    /**
     * Built in init from the checked views; the action classes reach views through it, as
     * SpannedMessageAction does for messageSubtitle.
     */
    val binding: DialogMessageBinding

    /**
     * Runs after a btnNegative click; with the no-op default, the click only closes the dialog.
     */
    var primaryAction: () -> Unit = { }

    /**
     * Runs after a btnNeutral click; setSecondaryButtonText sets that button's label.
     */
    var secondaryAction: () -> Unit = { }

    /**
     * Set directly or through setCancelAction. It runs when btnPositive is clicked.
     */
    var cancelAction: () -> Unit = { }

    /**
     * Runs after a btnCancel click.
     */
    var tertiaryAction: () -> Unit = { }

    /**
     * Runs after a click on the barragePrinciple image.
     */
    var quaternaryAction: () -> Unit = { }


    init {
        // Window features must be requested before the setContentView call below.
        requestSupportFeature(Window.FEATURE_NO_TITLE)

        // No parent is passed; setContentView attaches the root below.
        val view = layoutInflater.inflate(R.layout.dialog_message, null, false)
        // Every view of the layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val barrier = ViewBindings.findChildViewById(view, R.id.barrier) as Barrier? ?: throw missingView(R.id.barrier)
        val barragePrinciple = ViewBindings.findChildViewById(view, R.id.barrage_principle) as ImageView?
            ?: throw missingView(R.id.barrage_principle)
        val btnPositive = ViewBindings.findChildViewById(view, R.id.btn_positive) as Button? ?: throw missingView(R.id.btn_positive)
        val messageSubtitle = ViewBindings.findChildViewById(view, R.id.message_subtitle) as TextView?
            ?: throw missingView(R.id.message_subtitle)
        val btnCancel = ViewBindings.findChildViewById(view, R.id.btn_cancel) as TextView? ?: throw missingView(R.id.btn_cancel)
        // The divider is taken as a plain View, so it only needs to exist.
        val divider = ViewBindings.findChildViewById<android.view.View>(view, R.id.divider) ?: throw missingView(R.id.divider)
        val btnNegative = ViewBindings.findChildViewById(view, R.id.btn_negative) as Button? ?: throw missingView(R.id.btn_negative)
        val btnNeutral = ViewBindings.findChildViewById(view, R.id.btn_neutral) as Button? ?: throw missingView(R.id.btn_neutral)
        val messageTitle = ViewBindings.findChildViewById(view, R.id.message_title) as TextView? ?: throw missingView(R.id.message_title)
        val layout = view as ConstraintLayout
        // Arguments follow DialogMessageBinding's constructor order; swapping two views of the
        // same type would still compile but bind the wrong views.
        binding = DialogMessageBinding(
            layout, barrier, barragePrinciple, btnPositive, messageSubtitle, btnCancel, divider,
            btnNegative, btnNeutral, messageTitle
        )
        setContentView(layout)

        // Default labels; setPrimaryButtonText, setSecondaryButtonText and the text properties
        // replace them later.
        binding.btnNegative.setText(R.string.kotlin_mok027_033)
        binding.btnNegative.setOnClickListener {
            // dismiss is called before the hook, so the hook runs after this dialog has been asked
            // to close.
            dismiss()
            primaryAction()
        }
        binding.btnNeutral.setText(R.string.kotlin_bbgg04_033)
        binding.btnNeutral.setOnClickListener {
            dismiss()
            secondaryAction()
        }
        binding.btnPositive.setText(R.string.kotlin_mok027_035)
        binding.btnPositive.setOnClickListener {
            dismiss()
            cancelAction()
        }


        binding.btnCancel.setOnClickListener {
            dismiss()
            tertiaryAction()
        }
        binding.barragePrinciple.setOnClickListener {
            dismiss()
            quaternaryAction()
        }
    }

    /** The title, message and button texts as string resources (the sheet helpers set them so). */
    @set:JvmName("setTitleRes") // setTitle(int) would override the superclass's by accident
    var title: Int = 0
        set(value) {
            // field keeps the id, so the getter returns the last one set. The id must resolve to a
            // string, because setText with an unknown id, such as the initial 0, throws
            // Resources.NotFoundException.
            field = value
            setTitleResId(value)
        }

    var message: Int = 0
        set(value) {
            field = value
            setMessageResId(value)
        }

    var negativeText: Int = 0
        set(value) {
            field = value
            // negativeText labels btnNegative through setPrimaryButtonText.
            setPrimaryButtonText(value)
        }

    var positiveText: Int = 0
        set(value) {
            field = value
            // positiveText writes btnPositive directly.
            binding.btnPositive.setText(value)
        }

    fun setTitleResId(@StringRes resId: Int) {
        binding.messageTitle.setText(resId)
    }

    /**
     * Takes any CharSequence, for text that is not a string resource.
     */
    fun setMessageText(message: CharSequence) {
        binding.messageSubtitle.text = message
    }

    fun setMessageResId(@StringRes resId: Int) {
        binding.messageSubtitle.setText(resId)
    }

    fun setPrimaryButtonText(@StringRes resId: Int) {
        binding.btnNegative.setText(resId)
    }

    @JvmName("setCancelActionFn") // cancelAction's setter has the JVM name
    fun setCancelAction(action: () -> Unit) {
        cancelAction = action
    }

    fun setSecondaryButtonText(@StringRes resId: Int) {
        binding.btnNeutral.setText(resId)
    }

    companion object MessageDialogs {
        /**
         * Like showNotice and showWarning, this sets the title, the message and the btnNeutral
         * label, routes action to btnPositive and shows the dialog at once; btnNegative and
         * btnPositive keep their default labels.
         */
        fun showPrompt(activity: FragmentActivity, action: () -> Unit) {
            MessageDialog(activity).apply {
                setTitleResId(R.string.kotlin_sys_034)
                setMessageResId(R.string.kotlin_sys_035)
                setSecondaryButtonText(R.string.kotlin_mok027_021)
                setCancelAction(action)
            }.show()
        }

        fun showNotice(activity: FragmentActivity, action: () -> Unit) {
            MessageDialog(activity).apply {
                setTitleResId(R.string.text_notice_new)
                setMessageResId(R.string.text_notice_new_hint)
                setSecondaryButtonText(R.string.text_got_it)
                setCancelAction(action)
            }.show()
        }

        fun showWarning(activity: FragmentActivity, action: () -> Unit) {
            MessageDialog(activity).apply {
                setTitleResId(R.string.kotlin_sys_052)
                setMessageResId(R.string.kotlin_sys_053)
                setSecondaryButtonText(R.string.kotlin_cfc001_033)
                setCancelAction(action)
            }.show()
        }

        /**
         * Leaves all button labels at their defaults from init.
         */
        fun showCustom(activity: FragmentActivity, titleResId: Int, messageResId: Int, action: () -> Unit) {
            MessageDialog(activity).apply {
                setTitleResId(titleResId)
                setMessageResId(messageResId)
                setCancelAction(action)
            }.show()
        }

    }
}
