/*
 * Loads recommended users and publishes the result on the FriendViewModel state as one Event,
 * clearing progress in every branch. Unlike the focus call, it never raises progress itself.
 */
package app.ui.personal

import event.Event
import app.zp.datasource.RecommendUserLambda
import com.norritix.zp.ui.personal.FriendViewModel
import result.Result2
import zp.network.NetworkUtils

suspend fun FriendViewModel.getRecommendUserSuspendLambda() {
    val result = NetworkUtils.commonApiCall(block = { RecommendUserLambda(zpRepository.api)() })
    when (result) {
        is Result2.Success -> {
            val data = result.data.data
            if (data != null) {
                updateUiState(
                    showProgress = false,
                    getRecommendUserSuccess = Event(data)
                )
            } else {
                // A success without data is reported as an error with a fixed message.
                updateUiState(showProgress = false, getRecommendUserError = Event("网络开小差了~"))
            }
        }
        is Result2.Error -> {
            updateUiState(
                showProgress = false,
                getRecommendUserError = Event(result.errorMessage)
            )
        }
    }
}
