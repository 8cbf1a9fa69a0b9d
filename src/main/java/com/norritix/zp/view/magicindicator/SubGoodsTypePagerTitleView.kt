/*
 * A sub goods type tab title that, on each selection change, sets the text size, weight and
 * background drawable, on top of the color switching done by the parent class. Both sizes default
 * to 12 sp, so only the weight and background change until a caller sets them.
 */
package com.norritix.zp.view.magicindicator

import android.content.Context
import android.graphics.Typeface
import com.norritix.zp.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.util3.ViewScreenUtils

class SubGoodsTypePagerTitleView @JvmOverloads constructor(context: Context) :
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
        // Set after the super call on every deselect, so an unselected tab always returns to this
        // background.
        setBackgroundResource(R.drawable.sp_ffffff_r24_c00affe)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        textSize = selectedTextSize
        setTypeface(null, Typeface.BOLD)
        isSelected = true
        // Swaps in the selected background each time the tab becomes the current one.
        setBackgroundResource(R.drawable.sp_ff8b00_c_ff6f00)
    }

}
