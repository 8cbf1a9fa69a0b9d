package dialog.reward

import com.norritix.zp.dialog.mine.RewardViewModel
import com.norritix.zp.utils.third.LoginType
import event.Event
import result.Result

internal suspend fun createRewardOrderContinuation(viewModel: RewardViewModel, loginType: LoginType, amount: Int) {
    viewModel.publishState(showProgress = true)
    // The amount is multiplied by 100 before sending, so 5 becomes 500.
    val result =
        viewModel.zpRepository.remoteDataSource.createPayOrder(loginType.value, amount * 100)
    when (result) {
        is Result.Success -> {
            // A success with no data body is still reported as a creation error, with a fixed
            // message.
            val data = result.data.data
            data?.run {
                viewModel.publishState(createPayOrderSuccess = Event(this))
            } ?: viewModel.publishState(createPayOrderError = Event("网络开小差了~"))
        }

        is Result.Error -> viewModel.publishState(createPayOrderError = Event(result.message))
    }
}
