/*
 * Inflates a fixed layout into this FrameLayout and binds its two TextViews and one ImageView into
 * an ItemDividerBinding, which callers reach through the public binding field. Construction throws
 * a NullPointerException that names the first required child the layout lacks.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ItemDividerBinding

class HintView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val defaultValue = 0
    }

    val binding: ItemDividerBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly. That makes
        // view the layout's own root rather than this FrameLayout, which the later
        // ConstraintLayout cast depends on.
        val view = LayoutInflater.from(context).inflate(2131493240, this, false)
        addView(view)
        // 依次查找子 View，缺失时报出对应的资源名
        binding = run {
            // missingId is moved forward before each lookup, so when a lookup returns null the
            // thrown message names exactly that id.
            var missingId = 2131296782
            val firstText = ViewBindings.findChildViewById(view, 2131296782) as TextView?
            if (firstText != null) {
                missingId = 2131296783
                val secondText = ViewBindings.findChildViewById(view, 2131296783) as TextView?
                if (secondText != null) {
                    missingId = 2131296814
                    val icon = ViewBindings.findChildViewById(view, 2131296814) as ImageView?
                    if (icon != null) {
                        return@run ItemDividerBinding(0, icon, firstText, secondText, view as ConstraintLayout)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
