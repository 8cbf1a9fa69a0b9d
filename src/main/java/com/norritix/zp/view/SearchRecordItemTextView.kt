/*
 * A single-line search history text with a fixed size, color and background, whose vertical
 * padding centres its one line once its height is known.
 */
package com.norritix.zp.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.norritix.zp.R
import app.util3.dpToPx
import app.util3.textColorRes

class SearchRecordItemTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_STYLE
): AppCompatTextView(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_STYLE = 0
    }

    init {
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        textColorRes = R.color.off_black
        setBackgroundResource(2131231532)
        // Posted because height is zero before layout. A 120px view with 40px lines gets 40px of
        // top padding and 40px plus 1dp of bottom padding.
        post {
            setPadding(paddingLeft, (height - lineHeight) / 2, paddingRight, (height - lineHeight) / 2 + 1.dpToPx())
        }
    }
}
