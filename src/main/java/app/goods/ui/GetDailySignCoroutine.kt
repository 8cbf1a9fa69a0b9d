package app.goods.ui

import event.Event
import com.norritix.zp.ui.goods.DailySignInViewModel
import result.Result2

suspend fun DailySignInViewModel.getDailySign(): Unit {
    // The first argument is true only while the request runs. Every branch below sets it back to
    // false.
    updateState(true, null, null, null, null)
    val association = repository.dataSource.getDailySign()
    when (association) {
        is Result2.Success -> {
            val dailySign = association.data.data?.daySign
            if (dailySign != null) {
                updateState(false, Event(dailySign), null, null, null)
            } else {
                // A success without daySign is reported like an error, with a fixed fallback
                // message.
                updateState(false, null, Event("网络开小差了~"), null, null)
            }
        }
        is Result2.Error -> {
            updateState(false, null, Event(association.errorMessage), null, null)
        }
    }
}
