package app.ext

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/*
 * Short toasts from an activity, a fragment or any context. A null or empty message shows nothing;
 * a fragment that is not attached shows nothing.
 *
 * Some callers pass the context as an argument (`showToast(activity, msg)`,
 * `showToast(R.string.x, activity)`), so those shapes are here too, under their own JVM names
 * where they would clash with the extension forms.
 */

private fun Context.shortToast(msg: CharSequence?) {
    if (msg.isNullOrEmpty()) return
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

private fun Context.shortToast(@StringRes resId: Int) {
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
}

// showToast

fun Context.showToast(msg: CharSequence?) = shortToast(msg)

fun Context.showToast(@StringRes resId: Int) = shortToast(resId)

fun Fragment.showToast(msg: CharSequence?) {
    context?.shortToast(msg)
}

fun Fragment.showToast(@StringRes resId: Int) {
    context?.shortToast(resId)
}

@JvmName("showToastIn")
fun showToast(context: Context, msg: CharSequence?) = context.shortToast(msg)

@JvmName("showToastIn")
fun showToast(fragment: Fragment, msg: CharSequence?) = fragment.showToast(msg)

fun showToast(@StringRes resId: Int, context: Context) = context.shortToast(resId)

// toast

fun Context.toast(msg: CharSequence?) = shortToast(msg)

fun Context.toast(@StringRes resId: Int) = shortToast(resId)

fun Fragment.toast(msg: CharSequence?) {
    context?.shortToast(msg)
}

fun Fragment.toast(@StringRes resId: Int) {
    context?.shortToast(resId)
}

/** `R.string.copied.toast(context)` */
fun Int.toast(context: Context) = context.shortToast(this)

@JvmName("toastIn")
fun toast(context: Context, msg: CharSequence?) = context.shortToast(msg)

// toastRes

fun Fragment.toastRes(@StringRes resId: Int) {
    context?.shortToast(resId)
}

fun toastRes(@StringRes resId: Int, context: Context) = context.shortToast(resId)

// showMessage

fun Fragment.showMessage(msg: CharSequence?) {
    context?.shortToast(msg)
}

fun showMessage(context: Context, msg: CharSequence?) = context.shortToast(msg)
