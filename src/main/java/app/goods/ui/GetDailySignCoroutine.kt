/*
 * Loads the daily sign-in data by posting a loading flag of true, calling the API through
 * NetworkUtils.commonApiCall, and then posting false with either the daySign value or an error
 * message, each wrapped in a one-shot Event.
 */
package app.goods.ui

import event.Event
import com.norritix.zp.ui.goods.DailySignInViewModel
import result.Result2
import app.zp.datasource.DailySignLambda
import zp.network.NetworkUtils

suspend fun DailySignInViewModel.getDailySign(): Unit {
    postDailySignState(true, null, null, null, null)
    val association = NetworkUtils.commonApiCall(block = DailySignLambda(zpRepository.api)::invoke)
    when (association) {
        is Result2.Success -> {
            val dailySign = association.data.data?.daySign
            if (dailySign != null) {
                postDailySignState(false, Event(dailySign), null, null, null)
            } else {
                // A success whose payload has no daySign is still reported as an error, with a
                // fixed text.
                postDailySignState(false, null, Event("网络开小差了~"), null, null)
            }
        }
        is Result2.Error -> {
            postDailySignState(false, null, Event(association.errorMessage), null, null)
        }
    }
}
