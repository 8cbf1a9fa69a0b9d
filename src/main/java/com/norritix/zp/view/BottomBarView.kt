/*
 * A bottom navigation bar that inflates a layout of four tab items and a publish icon. Each entry
 * of the tab list gets a click listener carrying its index plus a touch listener. Callers can set
 * listeners, the first entry's icon and which tab is selected. The tab list is built lazily from
 * the binding, so binding must be assigned before the list is first read.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBindings

import com.norritix.zp.R

import order.BottomBarItemClickListener
import order.BottomBarTouchListener

import adapter.AdapterClickListener

import ui.binding.BottomBarBinding

class BottomBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val defaultIndex = 0
    }

    val binding: BottomBarBinding

    /**
     * The lazy list reads binding on first access, which init only does after assigning binding.
     */
    private val itemsLazy = lazy {
        listOf(binding.titleView, binding.labelView, binding.subtitleView, binding.inputView)
    }

    /**
     * Each read maps the four binding views into a fresh list, casting every one to
     * BottomBarItemView.
     */
    private val list: List<BottomBarItemView>
        get() = itemsLazy.value.map { it as BottomBarItemView }

    /**
     * Held here for callers; setOnPublishListener and setOnNavigationItemSelectedListener assign
     * these same fields.
     */
    var publishListener: (() -> Unit)? = null

    var navigationListener: ((Int) -> Boolean)? = null

    var selectedIndex: Int = defaultIndex

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_bottom_bar, this, false
        )
        addView(view)
        // 查找布局中的子View，缺失时抛出异常
        val firstItem = ViewBindings.findChildViewById(view, 2131297113) as BottomBarItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297113)
            )
        val secondItem = ViewBindings.findChildViewById(view, 2131297114) as BottomBarItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297114)
            )
        val thirdItem = ViewBindings.findChildViewById(view, 2131297115) as BottomBarItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297115)
            )
        val fourthItem = ViewBindings.findChildViewById(view, 2131297116) as BottomBarItemView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297116)
            )
        val publishView = ViewBindings.findChildViewById(view, 2131297206) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131297206)
            )
        binding = BottomBarBinding(view as LinearLayout, firstItem, secondItem, thirdItem, fourthItem, publishView)
        secondItem.isSelected = true

        // Each tab's position in list becomes the index handed to its click listener.
        list.forEachIndexed { index, item ->
            item.setOnClickListener(BottomBarItemClickListener(index, 0, this))
            item.setOnTouchListener(BottomBarTouchListener())
        }

        binding.iconView.setOnClickListener(AdapterClickListener(2, this))
    }

    fun setOnNavigationItemSelectedListener(listener: (Int) -> Boolean) {
        navigationListener = listener
    }

    fun setOnPublishListener(listener: () -> Unit) {
        publishListener = listener
    }

    /**
     * 设置图标
     */
    fun setHomeIcon(@DrawableRes id: Int) {
        // list always has four entries, so the first entry receives the icon.
        if (list.isNotEmpty()) {
            list.first().setIcon(id)
        }
    }

    /**
     * 设置选中的Item
     */
    fun setSelected(index: Int) {
        // A tab is selected only if its position equals index. setSelected(2) selects the third
        // entry and clears the rest, and an index outside 0 to 3 leaves none selected.
        selectedIndex = index
        list.indices.forEach { i ->
            list[i].isSelected = i == selectedIndex
        }
    }
}
