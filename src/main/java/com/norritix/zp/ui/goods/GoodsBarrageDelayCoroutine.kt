/*
 * Waits two seconds, then has the activity's barrage view model fetch goods barrage in that view
 * model's own scope.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun goodsBarrageDelay(activity: GoodsDetailActivity) {
    delay(2000)
    val viewModel = activity.barrageViewModel
    viewModel.viewModelScope.launch {
        viewModel.fetchGoodsBarrage()
    }
}
