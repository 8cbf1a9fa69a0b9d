/*
 * Row with a SwitchCompat, which is held in the field named dividerView. Its checked state comes
 * from XML first and is then read and written through getState and setState. subtitleView always
 * gets the XML sub text, and setTitle writes there too. titleView is shown only when the XML
 * supplies its text. Construction throws if any of the three children is missing from the inflated
 * layout.
 */
package com.norritix.zp.ui.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R

/**
 * 使用开关的条目
 */
class PrivacyItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: Views

    init {
        val root = LayoutInflater.from(context).inflate(2131493256, this, false)
        addView(root)
        // 逐个查找布局中的子 View，缺失时抛出异常
        val titleView = ViewBindings.findChildViewById(root, 2131296779) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296779))
        val subtitleView = ViewBindings.findChildViewById(root, 2131296870) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296870))
        val dividerView = ViewBindings.findChildViewById(root, 2131297461) as SwitchCompat?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297461))
        // The Views constructor takes the switch first and root last, unlike the other item views.
        binding = Views(dividerView, titleView, subtitleView, root as ConstraintLayout)
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsThree).apply {
            val subText = getText(2)
            val topView = getText(0)
            // Without the attribute the switch starts unchecked.
            val open = getBoolean(1, false)
            recycle()
            subtitleView.text = subText
            dividerView.isChecked = open
            // When no text is given, titleView keeps whatever visibility the layout declares.
            if (topView != null) {
                titleView.visibility = View.VISIBLE
                titleView.text = topView
            }
        }
    }

    fun setState(state: Boolean) {
        binding.dividerView.isChecked = state
    }

    fun getState(): Boolean {
        return binding.dividerView.isChecked
    }

    fun setTitle(text: String) {
        binding.subtitleView.text = text
    }

    /**
     * Like the String overload, this writes subtitleView, not titleView.
     */
    fun setTitle(res: Int) {
        binding.subtitleView.setText(res)
    }

    /** The views of the item layout, typed */
    private class Views(
        val dividerView: SwitchCompat, val titleView: TextView, val subtitleView: TextView, val root: ConstraintLayout
    )
}
