/*
 * An EditText that hands every selection change to one optional callback once the base class has
 * processed it. Setting a new callback replaces the previous one.
 */
package com.norritix.zp.view.mention

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class MentionEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private var selectionChangedListener: ((selStart: Int, selEnd: Int) -> Unit)? = null

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Until setOnSelectionChangedListener is called the field is null, so earlier selection
        // changes reach no callback.
        selectionChangedListener?.invoke(selStart, selEnd)
    }

    fun setOnSelectionChangedListener(block: (selStart: Int, selEnd: Int) -> Unit) {
        selectionChangedListener = block
    }
}
