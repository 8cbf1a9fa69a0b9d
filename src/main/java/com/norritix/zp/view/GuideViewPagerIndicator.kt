/*
 * Draws a row of page-indicator items: setSize rebuilds one inflated item per page and marks index
 * 0, and setCurrentIndex styles the item at the given index apart from the rest.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.norritix.zp.R
import app.util3.dpToPx

class GuideViewPagerIndicator @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	/**
	 * Count from the last setSize; setCurrentIndex visits only this many children, so it does
	 * nothing until setSize runs.
	 */
	private var mSize = 0

	/**
	 * Each child must be a ViewGroup whose first child is an ImageView, or the casts throw. The
	 * chosen item gets no padding and every other item gets 5 dp on each side; an index outside 0
	 * until mSize marks none.
	 */
	fun setCurrentIndex(indexSelect: Int) {
		//设置选中页面的背景图片
		for (indexView in 0 until mSize) {
			val viewGroup = getChildAt(indexView) as ViewGroup
			val imageView = viewGroup.getChildAt(0) as ImageView
			if (indexView == indexSelect) {
				imageView.setImageResource(R.drawable.guide_view_pager_unchecked)
				imageView.setPadding(0, 0, 0, 0)
			} else {
				imageView.setImageResource(R.drawable.guide_view_pager_checked)
				imageView.setPadding(5.dpToPx(), 0, 5.dpToPx(), 0)
			}
		}
	}

	fun setSize(size: Int) {
		mSize = size
		//清除所有子View
		removeAllViews()
		//初始化子View
		for (i in 0 until mSize) {
			// With a null root the item's own root layout params are dropped, so addView gives it
			// this LinearLayout's default params.
			addView(inflate(context, R.layout.item_guide_view_pager_indicator, null))
		}
		setCurrentIndex(0)
	}
}
