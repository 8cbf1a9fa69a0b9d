package dialog

import android.content.Context
import android.view.Window
import androidx.appcompat.app.AppCompatDialog

/** The loading dialog of an activity; the activity sets its content, window and cancel rules. */
class LoadingDialog(context: Context) : AppCompatDialog(context) {
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }
}
