/*
 * A single-line text view for one reason item, ellipsized at the end, that takes one of three
 * preset looks from setStyle and starts with style 1.
 */
package com.norritix.zp.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.norritix.zp.R
import compat.ContextServices
import app.util3.dpToPx

class ReasonSelectItemTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setStyle(1)
    }

    /**
     * Style 1 gives 12sp text with 16dp by 8dp padding, style 2 gives 12sp with 12dp by 6dp, and
     * style 3 gives 14sp with 12dp by 6dp, each with its own color selector and background. Any
     * other value changes nothing and keeps the current look.
     */
    fun setStyle(style: Int) {
        when(style) {
            1 -> {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextServices.getColor(R.color.selector_top_bottom_corner_text, context))
                setBackgroundResource(R.drawable.selector_top_bottom_corner)
                setPadding(16.dpToPx(), 8.dpToPx(), 16.dpToPx(), 8.dpToPx())
            }
            2 -> {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(ContextServices.getColor(R.color.selector_round_corner_text, context))
                setBackgroundResource(R.drawable.selector_round_corner)
                setPadding(12.dpToPx(), 6.dpToPx(), 12.dpToPx(), 6.dpToPx())
            }
            3 -> {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTextColor(ContextServices.getColor(R.color.selector_rectangular_hollow_corner_text, context))
                setBackgroundResource(R.drawable.selector_rectangular_hollow_corner)
                setPadding(12.dpToPx(), 6.dpToPx(), 12.dpToPx(), 6.dpToPx())
            }
        }
    }


}
