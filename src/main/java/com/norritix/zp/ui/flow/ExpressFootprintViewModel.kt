/*
 * Holds the tracking screen's state as LiveData; each updateState call replaces the whole
 * ExpressFootprintUiModel, so any argument left out is false or null in the new value.
 */
package com.norritix.zp.ui.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.model.ExpressFootprintData
import event.Event
import app.express.ExpressFootprintUiModel
import app.repository.GoodsRepository

class ExpressFootprintViewModel(
    val goodsRepository: GoodsRepository
) : ViewModel() {

    val expressState = MutableLiveData<ExpressFootprintUiModel>()

    fun updateState(
        loading: Boolean = false,
        res1: Event<ExpressFootprintData>? = null,
        res2: Event<String>? = null,
    ) {
        expressState.value =
            ExpressFootprintUiModel(loading, res1, res2)
    }
}
