package result

import android.content.Context
import androidx.annotation.StringRes
import app.ext.showToast

/**
 * Toasts for results, called as `ResultKt.showToast(R.string.x, context)` from Java and
 * `ResultKt.showError(activity, message)` from Kotlin, so an object rather than a file facade.
 */
object ResultKt {

    @JvmStatic
    fun showToast(@StringRes resId: Int, context: Context) = context.showToast(resId)

    /** Shows an error message as a short toast; nothing for a null or empty message. */
    @JvmStatic
    fun showError(context: Context, message: CharSequence?) = context.showToast(message)
}
