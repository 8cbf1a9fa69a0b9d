/*
 * Waits two seconds, then starts fetchGoodsBarrage in the barrage view model's scope and returns
 * without waiting for it, so the fetch follows that view model's lifetime.
 */
package app.community.ui

import androidx.lifecycle.viewModelScope
import app.goods.ui.fetchGoodsBarrage
import com.norritix.zp.ui.community.PostDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedBarrageStart(private val activity: PostDetailActivity) {

    suspend operator fun invoke() {
        delay(2000L)
        val viewModel = activity.goodsBarrageViewModel
        viewModel.viewModelScope.launch {
            fetchGoodsBarrage(viewModel)
        }
    }
}
