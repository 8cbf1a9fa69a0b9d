/*
 * Holds the daily-sign screen's state as one LiveData, which postDailySignState rebuilds whole on
 * every call, so any argument left out falls back to false or null. zpRepository is public, so
 * extension functions such as getDailySign can reach it.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goods.ui.DailySignInUiModel
import app.repository.CommentRepository
import com.norritix.zp.data.model.DailySign

class DailySignInViewModel(val zpRepository: CommentRepository) : ViewModel() {

    val resultLiveData = MutableLiveData<DailySignInUiModel>()

    fun postDailySignState(
        showProgress: Boolean = false,
        dailySignSuccess: Event<DailySign>? = null,
        dailySignError: Event<String>? = null,
        likeSuccess: Event<Unit>? = null,
        likeError: Event<String>? = null
    ) {
        resultLiveData.value = DailySignInUiModel(
            showProgress,
            dailySignSuccess,
            dailySignError,
            likeSuccess,
            likeError
        )
    }
}
