/*
 * A frame that inflates a single-row layout with a title and a divider, binds both, and then
 * applies a text and a divider flag from XML attributes. setText later replaces the title from a
 * string resource.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import androidx.core.view.isVisible

import com.norritix.zp.R

import ui.binding.ChooseMenuBinding

class ActionButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ChooseMenuBinding

    init {
        // Inflated without attaching, then added explicitly so the layout sits as this frame's
        // only child.
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_float_btn, this, false
        )
        addView(view)
        // 查找布局中的子View，缺失时抛出异常
        val title = ViewBindings.findChildViewById(view, 2131296454) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296454)
            )
        val divider = ViewBindings.findChildViewById<android.view.View>(view, 2131296628)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296628)
            )
        binding = ChooseMenuBinding(view as LinearLayout, title, divider, 0)
        val a = context.obtainStyledAttributes(attrs, R.styleable.attrIdsTwo)
        // The divider shows unless the attribute at index 1 is set to false; a missing text
        // attribute at index 0 leaves the title empty.
        val isDivider = a.getBoolean(1, true)
        val text = a.getText(0)
        // Both values are read before recycling, so recycle must stay after the last get call.
        a.recycle()

        divider.isVisible = isDivider
        title.text = text
    }

    fun setText(@StringRes id: Int) {
        binding.title.setText(id)
    }
}
