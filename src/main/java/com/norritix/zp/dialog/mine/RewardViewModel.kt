package com.norritix.zp.dialog.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.repository.CommentRepository
import dialog.reward.RewardUiModel

class RewardViewModel(private val zpRepository: CommentRepository) : ViewModel() {

    val rewardResult = MutableLiveData<RewardUiModel>()

    /**
     * Replaces the whole RewardUiModel on each call. Events not passed become null, and
     * showProgress goes back to false unless it is given.
     */
    private fun postResult(
        showProgress: Boolean = false,
        createPayOrderSuccess: Event<Any>? = null,
        createPayOrderError: Event<Any>? = null,
        checkOrderSuccess: Event<Any>? = null,
        checkOrderError: Event<Any>? = null
    ) {
        rewardResult.value = RewardUiModel(
            showProgress, createPayOrderSuccess, createPayOrderError, checkOrderSuccess, checkOrderError
        )
    }
}
