package util

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorByRes(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))
