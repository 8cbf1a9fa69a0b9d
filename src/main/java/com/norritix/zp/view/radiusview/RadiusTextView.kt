/*
 * A text view that passes its attributes and itself to a RadiusHelper, then calls the helper's
 * update after every layout pass and after each background color change.
 */
package com.norritix.zp.view.radiusview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ke.RadiusHelper

class RadiusTextView : AppCompatTextView {

    private val radiusHelper: RadiusHelper

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        radiusHelper = RadiusHelper(context, attrs, this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        radiusHelper.update()
    }

    //设置颜色
    fun setTvBackground(colorId: Int) {
        // colorId is a color resource id resolved against this view's context; update runs at once
        // so the change shows without waiting for another layout.
        val color = ContextCompat.getColor(context, colorId)
        radiusHelper.backgroundColor = color
        radiusHelper.update()
    }
}
