/*
 * Creates a reward pay order for the given amount and login type, then hands the order data or an
 * error message to the reward view model as events. A progress state is published before the
 * request.
 */
package dialog.reward

import com.norritix.zp.dialog.mine.RewardViewModel
import com.norritix.zp.utils.third.LoginType
import event.Event
import app.zp.datasource.createPayOrderSuspend
import result.Result2
import zp.network.NetworkUtils

/** The object type a reward (tip) order is created for; assumed, the code names none. */
private const val REWARD_OBJ_TYPE = 1

internal suspend fun createRewardOrderContinuation(viewModel: RewardViewModel, loginType: LoginType, amount: Int) {
    viewModel.publishState(showProgress = true)
    val result = NetworkUtils.commonApiCall {
        // The amount is multiplied by 100 before sending, so an amount of 5 is sent as 500; the
        // third argument is always null here.
        viewModel.zpRepository.api.createPayOrderSuspend(REWARD_OBJ_TYPE, loginType.value, null, amount * 100)
    }
    when (result) {
        is Result2.Success -> {
            val data = result.data.data
            // A successful call with no data is still reported as a creation error, using a fixed
            // message.
            data?.run {
                viewModel.publishState(createPayOrderSuccess = Event(this))
            } ?: viewModel.publishState(createPayOrderError = Event("网络开小差了~"))
        }

        is Result2.Error -> viewModel.publishState(createPayOrderError = Event(result.errorMessage))
    }
}
