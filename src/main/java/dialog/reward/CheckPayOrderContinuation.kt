package dialog.reward

import com.norritix.zp.dialog.mine.RewardViewModel
import event.Event
import result.Result

/**
 * Confirms an order through the remote source and reports success or the error message.
 */
internal suspend fun checkPayOrderContinuation(viewModel: RewardViewModel, orderId: String) {
    // Progress is shown before the network call starts.
    viewModel.publishState(showProgress = true)
    val result = viewModel.zpRepository.remoteDataSource.checkPayOrder(orderId)
    when (result) {
        is Result.Success -> {
            viewModel.publishState(checkOrderSuccess = Event(Unit))
        }

        is Result.Error -> {
            viewModel.publishState(checkOrderError = Event(result.message))
        }
    }
}
