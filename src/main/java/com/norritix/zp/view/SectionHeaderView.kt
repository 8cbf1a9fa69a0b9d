/*
 * Shows a header of two texts inflated from one layout. They are filled at construction from the
 * infoDescription and infoTitle XML attributes and can be changed later through setters. Both in
 * the XML path and in the setters, the description goes to titleText and the title goes to
 * valueText. Only valueText can be made bold. Each setter has a String overload and a
 * string-resource overload.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.InfoItemBinding
import com.norritix.zp.R

class SectionHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding: InfoItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.section_header_view
            , this, false)
        addView(view)

        // 布局中缺少必需的子view时抛出
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296604) as TextView? ?: missingView(2131296604)
        // The result is discarded; this lookup only makes construction fail when the child is
        // missing.
        androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296800) as View? ?: missingView(2131296800)
        val valueText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297548) as TextView? ?: missingView(2131297548)
        binding = InfoItemBinding(1, titleText, valueText, view as ConstraintLayout)

        // When attrs is null or an attribute is unset, getText returns null and that text shows
        // empty.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SectionHeaderView)
        val mDesc = ta.getText(R.styleable.SectionHeaderView_infoDescription)
        val mTitle = ta.getText(R.styleable.SectionHeaderView_infoTitle)
        // Recycled before the values are used, since they were already read into local variables.
        ta.recycle()

        binding.titleText.text = mDesc
        binding.valueText.text = mTitle
    }

    fun setDesc(desc: String) {
        binding.titleText.text = desc
    }

    fun setTitle(title: String) {
        binding.valueText.text = title
    }

    fun setDesc(@StringRes resId: Int) {
        binding.titleText.text = context.getString(resId)
    }

    fun setTitle(@StringRes resId: Int) {
        binding.valueText.text = context.getString(resId)
    }

    /**
     * Uses synthetic bolding on the paint, so the current typeface is kept and only the drawn
     * strokes thicken.
     */
    fun setBold(isBold: Boolean) {
        binding.valueText.paint.isFakeBoldText = isBold
    }
}
