/*
 * Suspend action that loads one lottery round's detail and publishes the outcome as one-shot
 * Events on ReceiveResultViewModel through updateState. A Success with non-null data sets
 * lotteryRoundsDetail; null data sets lotteryRoundsDetailError to a fixed message, and a
 * Result2.Error passes along its errorMessage.
 */
package app.goods.ui

import event.Event
import com.norritix.zp.ui.goods.ReceiveResultViewModel
import kotlinx.coroutines.CoroutineScope
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.GetLotteryRoundsDetailCoroutine

class FetchLotteryRoundsDetailCoroutine(
    private val viewModel: ReceiveResultViewModel,
    private val goodsId: String,
    private val roundId: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Loads the detail of one lottery round. The request carries goodsId and the round number.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val dataSource = viewModel.goodsRepository.api
        val result = commonApiCall(block = GetLotteryRoundsDetailCoroutine(goodsId, roundId, dataSource)::invoke)
        // Any other kind of Result2 leaves the state unchanged.
        if (result is Result2.Success) {
            val data = result.data.data
            if (data != null) {
                viewModel.updateState(lotteryRoundsDetail = Event(data))
            } else {
                viewModel.updateState(lotteryRoundsDetailError = Event("网络开小差了~"))
            }
        } else if (result is Result2.Error) {
            viewModel.updateState(lotteryRoundsDetailError = Event(result.errorMessage))
        }
    }
}
