package app.message

import android.content.Context
import app.ext.showToast

/** Shows a request's error message in a short toast. */
fun showErrorMessage(context: Context, message: String?) = showToast(context, message)
