/*
 * Asks the server about a pay order by its id and turns the result into one-shot events on the
 * reward view model. A progress state is published before the call starts.
 */
package dialog.reward

import com.norritix.zp.dialog.mine.RewardViewModel
import event.Event
import app.zp.datasource.checkPayOrder
import result.Result2
import zp.network.NetworkUtils

internal suspend fun checkPayOrderContinuation(viewModel: RewardViewModel, orderId: String) {
    viewModel.publishState(showProgress = true)
    val result = NetworkUtils.commonApiCall { viewModel.zpRepository.api.checkPayOrder(orderId) }
    // Success and failure go to separate event fields, and a failure carries the server's error
    // message.
    when (result) {
        is Result2.Success -> {
            viewModel.publishState(checkOrderSuccess = Event(Unit))
        }

        is Result2.Error -> {
            viewModel.publishState(checkOrderError = Event(result.errorMessage))
        }
    }
}
