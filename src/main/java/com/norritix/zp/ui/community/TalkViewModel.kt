/*
 * Holds the talk detail state as LiveData. Each updateState call replaces the whole TalkUiState,
 * so any event that is not passed, and both trailing fields, become null.
 */
package com.norritix.zp.ui.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.model.TalkDetailData
import app.community.ui.TalkUiState
import event.Event
import app.repository.ApiClientHolder

class TalkViewModel(
    val repository: ApiClientHolder
): ViewModel() {

    val state = MutableLiveData<TalkUiState>()

    fun updateState(
        talkDetailSuccess: Event<TalkDetailData>? = null,
        talkDetailError: Event<String>? = null,
    ) {
        // Setting value directly means this must run on the main thread.
        state.value = TalkUiState(
            talkDetailSuccess,
            talkDetailError,
            null,
            null
        )
    }
}
