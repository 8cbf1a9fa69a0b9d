/*
 * A text view that shows a permission line, built from key and value string resources read from
 * XML attributes, with the key in bold.
 */
package com.norritix.zp.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.norritix.zp.R

class SplashPermissionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)  {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsTwoD)
        // Index 1 gives the key and index 0 the value; when an attribute is absent, the phone
        // permission strings are used.
        val key = typedArray.getResourceId(
            1,
            R.string.permission_key_phone
        )
        val value = typedArray.getResourceId(
            0,
            R.string.permission_value_phone
        )
        typedArray.recycle()
        val keyString = context.getString(key)
        val valueString = context.getString(value)
        // Bold key, full-width colon, then the value.
        text = SpannableStringBuilder("$keyString：$valueString").apply {
            // The span covers exactly the key's characters. Its end is inclusive, so text inserted
            // right after the key would also be bold.
            setSpan(StyleSpan(Typeface.BOLD), 0, keyString.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

}
