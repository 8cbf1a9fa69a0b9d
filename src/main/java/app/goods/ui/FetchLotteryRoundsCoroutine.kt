/*
 * Suspend action that fetches the lottery rounds for one goodsId through commonApiCall over the
 * view model's repository api and reports the result through updateState as one-shot Events.
 * Non-null data sets lotteryRounds; a null payload or a Result2.Error sets lotteryRoundsError, the
 * first with a fixed message and the second with its errorMessage.
 */
package app.goods.ui

import event.Event
import com.norritix.zp.ui.goods.ReceiveResultViewModel
import kotlinx.coroutines.CoroutineScope
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.GetLotteryRoundsCoroutine

class FetchLotteryRoundsCoroutine(
    private val viewModel: ReceiveResultViewModel,
    private val goodsId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataSource = viewModel.goodsRepository.api
        val result = commonApiCall(block = GetLotteryRoundsCoroutine(goodsId, dataSource)::invoke)
        if (result is Result2.Success) {
            val data = result.data.data
            if (data != null) {
                viewModel.updateState(lotteryRounds = Event(data))
            } else {
                viewModel.updateState(lotteryRoundsError = Event("网络开小差了~"))
            }
        } else if (result is Result2.Error) {
            viewModel.updateState(lotteryRoundsError = Event(result.errorMessage))
        }
    }
}
