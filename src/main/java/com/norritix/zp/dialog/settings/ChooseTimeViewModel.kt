package com.norritix.zp.dialog.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dialog.chooseTime.ChooseTimeUiModel
import com.norritix.zp.data.model.DayInfo
import event.Event
import app.repository.GoodsRepository
import app.zp.datasource.reservationTimeListSuspend
import com.norritix.zp.data.model.ReservationTimeData
import com.norritix.zp.data.model.ZpResponse
import result.Result2
import zp.network.NetworkUtils

class ChooseTimeViewModel(private val goodsRepository: GoodsRepository) : ViewModel() {

    val chooseTimeResult = MutableLiveData<ChooseTimeUiModel>()

    /**
     * Posts a fresh ChooseTimeUiModel each time, so whichever of the two events is not passed
     * becomes null.
     */
    private fun postResult(reservationTimeList: Event<List<DayInfo>>? = null, errorResponse: Event<String>? = null) {
        chooseTimeResult.value = ChooseTimeUiModel(reservationTimeList, errorResponse)
    }


    /**
     * Loads the pick-up days, each with its time slots, of carrier [type] for [plan]. A success
     * without data is reported as an error with a fixed message.
     */
    suspend fun getReservationTimeList(type: String, plan: Int) {
        val result = NetworkUtils.commonApiCall { goodsRepository.api.reservationTimeListSuspend(type, plan) }
        if (result is Result2.Success<*>) {
            val data = (result.data as ZpResponse<*>).data as ReservationTimeData?
            if (data != null) {
                postResult(reservationTimeList = Event(data.list))
            } else {
                postResult(errorResponse = Event("网络开小差了~"))
            }
        } else if (result is Result2.Error) {
            postResult(errorResponse = Event(result.errorMessage))
        }
    }
}
