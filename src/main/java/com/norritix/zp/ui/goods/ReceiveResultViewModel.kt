package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import app.goods.ui.ReceiveResultUiModel
import app.repository.GoodsRepository

class ReceiveResultViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val resultLiveData = MutableLiveData<ReceiveResultUiModel>()

    /**
     * Every outcome replaces the whole UI model, with only the one matching field set.
     */
    fun fetchLotteryRounds(goodsId: String) = viewModelScope.launch {
        goodsRepository.fetchLotteryRounds(goodsId).onSuccess { result ->
            updateState(lotteryRoundsSuccess = Event(result))
        }.onFailure { error ->
            updateState(lotteryRoundsError = Event(error))
        }
    }

    fun fetchLotteryRoundsDetail(goodsId: String, lotteryNum: Int) = viewModelScope.launch {
        // The repository takes the lottery number as text, for example 12 becomes "12".
        goodsRepository.fetchLotteryRoundsDetail(goodsId, lotteryNum.toString()).onSuccess { result ->
            updateState(lotteryRoundsDetailSuccess = Event(result))
        }.onFailure { error ->
            updateState(lotteryRoundsDetailError = Event(error))
        }
    }

    fun updateState(
        lotteryRoundsSuccess: Event<LotteryRoundsResult>? = null,
        lotteryRoundsError: Event<Throwable>? = null,
        lotteryRoundsDetailSuccess: Event<LotteryRoundsDetailResult>? = null,
        lotteryRoundsDetailError: Event<Throwable>? = null
    ) {
        // Fields not passed stay null, so an observer sees only the latest outcome.
        val state = ReceiveResultUiModel(lotteryRoundsSuccess, lotteryRoundsError,
            lotteryRoundsDetailSuccess, lotteryRoundsDetailError)
        // A direct assignment, not postValue; viewModelScope launches on the main dispatcher.
        resultLiveData.value = state
    }

}
