/*
 * Suspend job that cancels a donation for one goods id: it resets the view model's state, records
 * an analytics event for the attempt, calls the cancel endpoint through the common API wrapper,
 * then records success or failure and posts the matching event to the state.
 */
package app.goods.ui

import app.context.AppContextHolder
import event.Event
import app.zp.datasource.cancelReceiveGoods
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailViewModel
import result.Result2
import zp.network.NetworkUtils

/**
 * 作用：取消捐赠物品的请求
 */
class CancelReceiveGoodsJob(private val viewModel:GoodsDetailViewModel, private val goodsId:String) {

    suspend operator fun invoke() {
        viewModel.run {
            resetState()
            // Logged before the request, so attempts are counted even when the call fails.
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_cancel")
            when (val result =
                NetworkUtils.commonApiCall {
                    goodsRepository.api.cancelReceiveGoods(
                        goodsId
                    )
                }) {
                is Result2.Success -> {
                    MobclickAgent.onEvent(
                        AppContextHolder.applicationContext,
                        "donate_cancel_success"
                    )
                    updateState(cancelReceiveGoodsSuccess = Event(Unit))
                }
                is Result2.Error -> {
                    // The failure event carries the numeric result code as a string label, while
                    // the state receives only the message.
                    MobclickAgent.onEvent(
                        AppContextHolder.applicationContext,
                        "donate_cancel_fail",
                        result.code.toString()
                    )
                    updateState(cancelReceiveGoodsError = Event(result.errorMessage))
                }
            }
        }
    }

}
