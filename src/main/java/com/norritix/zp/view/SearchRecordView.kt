/*
 * Inflates the search history layout into itself and checks that four required children exist. It
 * keeps them in a public binding, next to a public list of item ids. Nothing inside the class
 * reads or changes the binding or recordIds after construction, so all of the content handling
 * lives with the callers that use them.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ListStateBinding
import com.norritix.zp.R

class SearchRecordView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_INDEX = 0

    }

    val binding: ListStateBinding

    /** The ids of the history chips the Flow helper lays out; the search page refills them. */
    val recordIds = arrayListOf<Int>()

    init {
        // Inflated with this as parent but not attached, so the root keeps layout params made for
        // this parent; it is then added exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.search_record_view, this, false)
        addView(view)

        // 布局中缺少必需的子view时抛出
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name if the child is missing, so a layout without
        // any one of the four fails at construction.
        val iconView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296490) as ImageView? ?: missingView(2131296490)
        val contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296895) as ConstraintLayout? ?: missingView(2131296895)
        val flow = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297273) as Flow? ?: missingView(2131297273)
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297341) as TextView? ?: missingView(2131297341)
        binding = ListStateBinding(view as ConstraintLayout, iconView, contentLayout, flow, titleText, 7)
    }

    private val recordViews = arrayListOf<SearchRecordItemTextView>()
}
