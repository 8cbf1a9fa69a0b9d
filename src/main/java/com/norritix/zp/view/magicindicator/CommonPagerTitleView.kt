/*
 * A MagicIndicator tab title that makes the selected tab bold and switches between two text sizes.
 * The parent class switches the colors. Both sizes start at 12 (sp, since the TextView textSize
 * setter is used), so only the weight changes unless a caller sets them.
 */
package com.norritix.zp.view.magicindicator

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.ColorInt
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.util3.ViewScreenUtils

class CommonPagerTitleView @JvmOverloads constructor(context: Context) :
    SimplePagerTitleView(context) {

    var selectedTextSize = 12f
    var normalTextSize = 12f

    init {
        setPadding(ViewScreenUtils.dpToPx(0), 0, ViewScreenUtils.dpToPx(0), 0)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        textSize = normalTextSize
        setTypeface(null, Typeface.NORMAL)
        isSelected = false
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = selectedTextSize
        setTypeface(null, Typeface.BOLD)
        isSelected = true
    }

    fun updateColors(@ColorInt normalColor: Int, @ColorInt selectedColor: Int) {
        setSelectedColor(selectedColor)
        setNormalColor(normalColor)
        // Applies the new pair right away, taking the current selection state to pick which color
        // shows, instead of waiting for the next select or deselect callback.
        setTextColor(if (isSelected) getSelectedColor() else getNormalColor())
    }
}
