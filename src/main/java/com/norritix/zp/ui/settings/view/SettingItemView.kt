/*
 * Settings row: subtitleText holds the title and titleText holds the content, and each gets a text
 * color from XML or a fallback color. An optional drawable decides which of two views is visible:
 * icon when a drawable is given, rightIcon when it is not. The unread dot always starts hidden and
 * only setUnreadStatus shows it. Construction throws if any of the six children is missing. Later
 * setters write straight to the bound views.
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
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import compat.ContextServices

/**
 * 设置页面的条目
 * 支持图标
 */
class SettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: Views

    init {
        val root = LayoutInflater.from(context).inflate(2131493268, this, false)
        addView(root)
        // 逐个查找布局中的子 View，缺失时抛出异常
        val titleText = ViewBindings.findChildViewById(root, 2131296526) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296526))
        // Looked up as a plain View because only its visibility is changed.
        val rightIcon = ViewBindings.findChildViewById<View>(root, 2131296662)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296662))
        val icon = ViewBindings.findChildViewById(root, 2131296800) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296800))
        val subtitleText = ViewBindings.findChildViewById(root, 2131296870) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131296870))
        val arrowView = ViewBindings.findChildViewById(root, 2131297017) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297017))
        val unReadPoint = ViewBindings.findChildViewById(root, 2131297613) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131297613))
        binding = Views(
            root as ConstraintLayout, titleText, rightIcon, icon, subtitleText, arrowView, unReadPoint
        )
        // Indices in attrIdsFive: 4 is the title, 0 the content hint, 2 the drawable, 3 the title
        // color and 1 the content color.
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsFive).apply {
            val titleTextValue = getText(4)
            val contentText = getText(0)
            val innerRes = getDrawable(2)
            // When an attribute is missing, its color falls back to a resource color resolved
            // through ContextServices.getColor.
            val innerColor = getColor(
                3, ContextServices.getColor(context, 2131099705)
            )
            val contentColor = getColor(
                1, ContextServices.getColor(context, 2131099701)
            )
            recycle()
            subtitleText.text = titleTextValue
            subtitleText.setTextColor(innerColor)
            titleText.hint = contentText
            titleText.setTextColor(contentColor)
            // Exactly one of icon and rightIcon ends up visible: no drawable shows rightIcon, and
            // a drawable shows icon with that image.
            if (innerRes == null) {
                icon.visibility = View.GONE
                rightIcon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.VISIBLE
                rightIcon.visibility = View.GONE
                icon.setImageDrawable(innerRes)
            }
            // Hidden whatever the attributes say; only setUnreadStatus(true) shows it.
            unReadPoint.visibility = View.GONE
        }
    }

    /**
     * Returns typed text untrimmed; the hint from XML or setHint is not included.
     */
    fun getContent(): String = binding.titleText.text.toString()

    fun setContent(text: String) {
        binding.titleText.text = text
    }

    /**
     * Replaces the XML hint, which shows only while titleText has no text.
     */
    fun setHint(text: String) {
        binding.titleText.hint = text
    }

    fun setTitle(title: String) {
        binding.subtitleText.text = title
    }

    fun setTitle(resId: Int) {
        binding.subtitleText.setText(resId)
    }

    fun setContent(resId: Int) {
        binding.titleText.setText(resId)
    }

    fun setUnreadStatus(boolean: Boolean) {
        if (boolean) {
            binding.unReadPoint.visibility = View.VISIBLE
        } else {
            binding.unReadPoint.visibility = View.GONE
        }
    }

    /** The views of the item layout, typed */
    private class Views(
        val root: ConstraintLayout, val titleText: TextView, val rightIcon: View, val icon: ImageView,
        val subtitleText: TextView, val arrowView: ImageView, val unReadPoint: ShapeableImageView
    )
}
