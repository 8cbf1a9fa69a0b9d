package com.norritix.zp.ui.goods

import androidx.appcompat.widget.j_2

/**
 * Wraps the call on the activity as a no-argument function.
 */
class FinishActivityLambda(private val activity: GoodsDetailActivity) : () -> Unit {
    override fun invoke() {
        j_2.B(activity)
    }
}
