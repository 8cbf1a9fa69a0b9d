package util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.ext.showToast

/** A short toast of a string resource from a fragment (nothing when it is not attached). */
fun Fragment.showShortToast(@StringRes resId: Int) = showToast(resId)
