package dialog

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.norritix.zp.R

/**
 * The app's common prompt: a title, a text, one button and a close mark. The button runs
 * [buttonAction] and the close mark (or a cancel) runs [cancelAction]; both close the dialog.
 */
class CommonDialog(activity: Activity) : AppCompatDialog(activity) {

    private var titleText: CharSequence? = null
    private var content: CharSequence? = null
    private var buttonText: CharSequence? = null

    var buttonAction: (() -> Unit)? = null
    var cancelAction: (() -> Unit)? = null

    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    fun setTitleText(@StringRes resId: Int) = setTitleText(context.getString(resId))

    fun setTitleText(text: CharSequence?) {
        titleText = text
        findViewById<TextView>(R.id.commonDialogTitle)?.text = text
    }

    fun setContent(text: CharSequence?) {
        content = text
        findViewById<TextView>(R.id.commonDialogContent)?.text = text
    }

    fun setButtonText(@StringRes resId: Int) = setButtonText(context.getString(resId))

    fun setButtonText(text: CharSequence?) {
        buttonText = text
        findViewById<Button>(R.id.commonDialogButton)?.text = text
    }

    @JvmName("setButtonActionFn") // buttonAction's setter has the JVM name
    fun setButtonAction(action: () -> Unit) {
        buttonAction = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_common)
        findViewById<TextView>(R.id.commonDialogTitle)?.text = titleText
        findViewById<TextView>(R.id.commonDialogContent)?.text = content
        findViewById<Button>(R.id.commonDialogButton)?.let { button ->
            if (buttonText != null) button.text = buttonText
            button.setOnClickListener {
                dismiss()
                buttonAction?.invoke()
            }
        }
        findViewById<TextView>(R.id.commonDialogClose)?.setOnClickListener { cancel() }
        setOnCancelListener { cancelAction?.invoke() }
    }

    companion object {
        /** Tells that the user's love value is too low; the button opens the page that explains it. */
        @JvmStatic
        fun showLoveNotEnough(activity: Activity, action: () -> Unit) {
            CommonDialog(activity).apply {
                setTitleText(R.string.love_not_enough_title)
                setContent(activity.getString(R.string.love_not_enough_content))
                setButtonText(R.string.love_not_enough_button)
                setButtonAction(action)
                show()
            }
        }
    }
}
