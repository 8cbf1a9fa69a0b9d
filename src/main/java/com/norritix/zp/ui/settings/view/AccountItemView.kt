/*
 * Settings row built from a fixed inflated layout: the title sits in rightView, the content sits
 * in leftView, and there is an optional leading icon and a divideView image. Construction looks up
 * four children and throws if any is missing. It then fills them once from XML attributes. After
 * that, the public getters and setters read and write the same views through the private Views
 * holder, so they act on whatever the attributes left in place.
 */
package com.norritix.zp.ui.settings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R

/**
 * 账号的条目
 */
class AccountItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: Views

    init {
        // Inflated with attachToRoot false and then added by hand, so root is the layout's own top
        // view rather than this FrameLayout; the ConstraintLayout cast below depends on that.
        val root = LayoutInflater.from(context).inflate(2131493199, this, false)
        addView(root)
        // 逐个查找布局中的子 View，缺失时抛出异常
        val leftView = ViewBindings.findChildViewById(root, 2131296526) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296526))
        val leftIcon = ViewBindings.findChildViewById(root, 2131296800) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296800))
        val rightView = ViewBindings.findChildViewById(root, 2131296870) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296870))
        val divideView = ViewBindings.findChildViewById(root, 2131297017) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297017))
        binding = Views(root as ConstraintLayout, leftView, leftIcon, rightView, divideView)
        // Indices are positions in attrIdsFour: 3 is the title, 0 the content, 1 the icon and 2
        // the divideView flag. All values are read before recycle, because the TypedArray must not
        // be used after it.
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsFour).apply {
            val title = getText(3)
            val content = getText(0)
            val icon = getDrawable(1)
            val arrow = getBoolean(2, false)
            recycle()
            rightView.text = title
            // INVISIBLE keeps divideView's space in the layout when the flag is false or absent.
            divideView.visibility = if (arrow) View.VISIBLE else View.INVISIBLE
            // The XML content only becomes a hint, so leftView shows no real text until setContent
            // is called.
            leftView.hint = content
            if (icon == null) {
                leftIcon.visibility = View.GONE
            } else {
                leftIcon.visibility = View.VISIBLE
                leftIcon.setImageDrawable(icon)
            }
        }
    }

    /**
     * Reads only the typed text, not the hint; a row set up only from XML returns "".
     */
    fun getContent(): String = binding.leftView.text.toString()

    fun setContent(text: String) {
        binding.leftView.text = text
    }

    fun setContent(resId: Int) {
        binding.leftView.setText(resId)
    }

    fun setTitle(title: String) {
        binding.rightView.text = title
    }

    fun setTitle(resId: Int) {
        binding.rightView.setText(resId)
    }

    fun setContentBackground(resId: Int) {
        binding.leftView.setBackgroundResource(resId)
    }

    /** The views of the item layout, typed */
    private class Views(
        val root: ConstraintLayout, val leftView: TextView, val leftIcon: ImageView, val rightView: TextView,
        val divideView: ImageView
    )
}
