package base

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog

/** A dialog with the given theme. */
open class BaseDialog(context: Context, @StyleRes themeResId: Int) : AppCompatDialog(context, themeResId) {

    /** Requests a window feature (Window.FEATURE_NO_TITLE …) before content is set. */
    fun requestSupportFeature(featureId: Int): Boolean = supportRequestWindowFeature(featureId)
}
