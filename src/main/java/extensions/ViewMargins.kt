package extensions

import android.view.View
import android.view.ViewGroup

/** Sets the start and end margins (pixels) of a view whose layout params have margins. */
fun View.setMarginStartEnd(start: Int, end: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = start
    params.marginEnd = end
    layoutParams = params
}
