/*
 * Holds the result state shared by the receive screens. Each fetch method launches a coroutine in
 * viewModelScope and hands it this model plus its arguments, through FetchLotteryRoundsCoroutine
 * or FetchLotteryRoundsDetailCoroutine. updateState wraps up to four optional events into one
 * ReceiveResultUiModel and publishes it on resultLiveData, which the activities observe.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import app.goods.ui.ReceiveResultUiModel
import app.goods.ui.FetchLotteryRoundsCoroutine
import app.goods.ui.FetchLotteryRoundsDetailCoroutine
import com.norritix.zp.data.model.LotteryRoundsData
import com.norritix.zp.data.model.LotteryRoundsDetailData
import app.repository.GoodsRepository

class ReceiveResultViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val resultLiveData = MutableLiveData<ReceiveResultUiModel>()

    /**
     * Returns the launched Job, which is cancelled when the view model is cleared.
     */
    fun fetchLotteryRounds(goodsId: String) = viewModelScope.launch(block = FetchLotteryRoundsCoroutine(this, goodsId))

    fun fetchLotteryRoundsDetail(goodsId: String, lotteryNum: Int) =
        viewModelScope.launch(block = FetchLotteryRoundsDetailCoroutine(this, goodsId, lotteryNum))

    /**
     * Every call replaces the whole state. Any argument left out becomes null, so a call passing
     * only lotteryRoundsError drops any earlier lotteryRounds value.
     */
    fun updateState(
        lotteryRounds: Event<LotteryRoundsData>? = null,
        lotteryRoundsError: Event<String>? = null,
        lotteryRoundsDetail: Event<LotteryRoundsDetailData>? = null,
        lotteryRoundsDetailError: Event<String>? = null
    ) {
        val state = ReceiveResultUiModel(lotteryRounds, lotteryRoundsError,
            lotteryRoundsDetail, lotteryRoundsDetailError)
        // Assigning value must happen on the main thread; viewModelScope launches on the main
        // dispatcher.
        resultLiveData.value = state
    }

}
