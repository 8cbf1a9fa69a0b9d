package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The horizontal bar of the update dialog that shows the download progress, 0 to 100. It only
 * shows progress; the user cannot drag it.
 */
class UiSeeKBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    init {
        max = 100
    }
}
