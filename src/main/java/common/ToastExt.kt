package common

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows an error message as a short toast; nothing for a null or empty message or a detached fragment. */
fun Fragment.showErrorToast(msg: CharSequence?) {
    val context = context ?: return
    if (msg.isNullOrEmpty()) return
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
