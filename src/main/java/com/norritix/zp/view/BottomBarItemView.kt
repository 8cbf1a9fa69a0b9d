/*
 * A bottom-bar tab that inflates an icon, a title, a count badge and an unread dot, and takes its
 * initial label and icon from XML attributes. It recolours its title when its selection changes.
 * It shows either a number badge or the unread dot, but only when updateBadge is called after
 * count or showUnread change.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R

import ui.binding.ActivityAddressBookBinding

import app.util3.ViewUtils.setTextColorRes

/**
 * 底部导航栏Item
 */
class BottomBarItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ActivityAddressBookBinding

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.dialog_bottom_bar_item, this, false
        )
        // Inflated detached, then added as this frame's only child.
        addView(view)
        // 查找布局中的子View，缺失时抛出异常
        val tabCount = ViewBindings.findChildViewById(view, 2131297499) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297499)
            )
        val tabIcon = ViewBindings.findChildViewById(view, 2131297500) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297500)
            )
        val tabTitle = ViewBindings.findChildViewById(view, 2131297501) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297501)
            )
        val tabUnread = ViewBindings.findChildViewById(view, 2131297502) as ShapeableImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297502)
            )
        binding = ActivityAddressBookBinding(view as ConstraintLayout, tabCount, tabIcon, tabTitle, tabUnread, 5)
        // Index 1 supplies the label and index 0 the icon; absent attributes give null text and a
        // null drawable.
        val a = context.obtainStyledAttributes(attrs, R.styleable.attrIdsTwoB)
        val label = a.getText(1)
        val icon = a.getDrawable(0)
        a.recycle()

        tabIcon.setImageDrawable(icon)
        tabTitle.text = label
    }

    fun setIcon(@DrawableRes id: Int) {
        binding.tabIcon.setImageResource(id)
    }

    /**
     * Selection state goes through super first, then the title colour is switched to match it.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setText(selected)
    }

    private fun setText(selected: Boolean) {
        if (selected) {
            binding.tabTitle.setTextColorRes(R.color.color_text_selected)
        } else {
            binding.tabTitle.setTextColorRes(R.color.color_text)
        }
    }

    /**
     * Setting count or showUnread does not touch the views; updateBadge must be called afterwards.
     */
    var count: Int = 0
    var showUnread: Boolean = false

    /**
     * Both badges are hidden first so at most one shows. Count 7 shows 7, and count 120 shows an
     * ellipsis. Count 0 shows the dot only when showUnread is true, and negative counts behave
     * like 0.
     */
    fun updateBadge() {
        binding.tabCount.isVisible = false
        binding.tabUnread.isVisible = false
        if (count > 0) {
            binding.tabCount.isVisible = true
            binding.tabCount.text = if (count > 99) "···" else count.toString()
        } else {
            binding.tabUnread.isVisible = showUnread
        }
    }
}
