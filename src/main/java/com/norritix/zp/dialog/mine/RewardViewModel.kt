package com.norritix.zp.dialog.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.CreatePayOrderData
import com.norritix.zp.utils.third.LoginType
import dialog.reward.checkPayOrderContinuation
import dialog.reward.createRewardOrderContinuation
import kotlinx.coroutines.launch
import event.Event
import app.repository.CommentRepository
import dialog.reward.RewardUiModel

class RewardViewModel(val zpRepository: CommentRepository) : ViewModel() {

    val rewardResult = MutableLiveData<RewardUiModel>()

    /**
     * Replaces the whole RewardUiModel on each call. Events not passed become null, and
     * showProgress goes back to false unless it is given.
     */
    fun publishState(
        showProgress: Boolean = false,
        createPayOrderSuccess: Event<CreatePayOrderData>? = null,
        createPayOrderError: Event<String>? = null,
        checkOrderSuccess: Event<Unit>? = null,
        checkOrderError: Event<String>? = null
    ) {
        rewardResult.value = RewardUiModel(
            showProgress, createPayOrderSuccess, createPayOrderError, checkOrderSuccess, checkOrderError
        )
    }

    /** Creates a reward order of amount yuan, paid with WeChat or Alipay. */
    fun createRewardOrder(payType: LoginType, amount: Int) {
        viewModelScope.launch { createRewardOrderContinuation(this@RewardViewModel, payType, amount) }
    }

    /** Asks the server whether the order was paid. */
    fun checkPayOrder(orderId: String) {
        viewModelScope.launch { checkPayOrderContinuation(this@RewardViewModel, orderId) }
    }
}
