package com.norritix.zp.ui.goods

import androidx.core.app.ActivityCompat

/**
 * Wraps the call on the activity as a no-argument function.
 */
class FinishActivityLambda(private val activity: GoodsDetailActivity) : () -> Unit {
    override fun invoke() {
        ActivityCompat.finishAfterTransition(activity)
    }
}
