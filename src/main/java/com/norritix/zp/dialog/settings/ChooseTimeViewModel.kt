package com.norritix.zp.dialog.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.chooseTime.ChooseTimeUiModel
import com.norritix.zp.data.model.DayInfo
import event.Event
import app.repository.GoodsRepository

class ChooseTimeViewModel(private val goodsRepository: GoodsRepository) : ViewModel() {

    val chooseTimeResult = MutableLiveData<ChooseTimeUiModel>()

    /**
     * Posts a fresh ChooseTimeUiModel each time, so whichever of the two events is not passed
     * becomes null.
     */
    private fun postResult(reservationTimeList: Event<List<DayInfo>>? = null, errorResponse: Event<String>? = null) {
        chooseTimeResult.value = ChooseTimeUiModel(reservationTimeList, errorResponse)
    }

}
