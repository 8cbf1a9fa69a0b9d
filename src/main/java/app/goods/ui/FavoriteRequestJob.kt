/*
 * Suspend job for the favorite button: it logs an analytics event, sends the goods id and favorite
 * type through the repository call below, and posts a success or error event to the view model's
 * state.
 */
package app.goods.ui

import app.context.AppContextHolder
import event.Event
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailViewModel
import result.Result

class FavoriteRequestJob(
    private val viewModel: GoodsDetailViewModel,
    private val goodsId: String,
    private val favoriteType: Int
) {

    suspend operator fun invoke() {
        viewModel.run {
            // Logged on every run, before the result is known; unlike the cancel jobs, the state
            // is not reset first.
            MobclickAgent.onEvent(
                AppContextHolder.applicationContext,
                "goods_detail_favorite"
            )

            // favoriteType is passed through unchanged; success posts doFavoriteSuccess,
            // failure posts doFavoriteError with errorMessage.
            when (val result = zpRepository.loadComments(goodsId, null, favoriteType)) {
                is Result.Success -> updateState(
                    doFavoriteSuccess = Event(Unit)
                )
                is Result.Error -> updateState(
                    doFavoriteError = Event(result.errorMessage)
                )
            }
        }
    }

}
