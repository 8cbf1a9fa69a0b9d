/*
 * Suspend job run against the goods detail view model: it resets the state, sends the
 * cancel-anonymous request for one goods id through the common API wrapper with the repository's
 * api, and publishes either a success event or an error event carrying the message.
 */
package app.goods.ui

import event.Event
import app.zp.datasource.CancelGoodsAnonymousSuspend
import com.norritix.zp.ui.goods.GoodsDetailViewModel
import result.Result2
import zp.network.NetworkUtils

/**
 * 作用：取消物品匿名的请求
 */
class CancelGoodsAnonymousJob(
    private val viewModel: GoodsDetailViewModel,
    private val goodsId: String
) {

    suspend operator fun invoke() {
        viewModel.run {
            resetState()
            when (val result =
                NetworkUtils.commonApiCall {
                    CancelGoodsAnonymousSuspend(
                        goodsId,
                        goodsRepository.api
                    )
                }) {
                is Result2.Success -> {
                    updateState(cancelGoodsAnonymousSuccess = Event(Unit))
                }
                is Result2.Error -> {
                    // Only the error message reaches the state; the result code is not passed on
                    // here.
                    updateState(cancelGoodsAnonymousError = Event(result.errorMessage))
                }
            }
        }
    }

}
