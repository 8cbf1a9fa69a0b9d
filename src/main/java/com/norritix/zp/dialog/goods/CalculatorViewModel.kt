package com.norritix.zp.dialog.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calculator.CalculatorUiModel
import app.calculator.CityDataLoader
import app.calculator.ExpressPriceFetch
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.ExpressPriceParam
import event.Event
import app.repository.GoodsRepository
import okhttp3.OkHttpClient

class CalculatorViewModel(
    val goodsRepository: GoodsRepository,
    val okHttpClient: OkHttpClient
) : ViewModel() {

    val calculatorResult = MutableLiveData<CalculatorUiModel>()

    /**
     * Each call replaces the whole CalculatorUiModel, so every event not passed becomes null.
     * Observers should read each Event as it arrives rather than expect earlier ones to persist.
     */
    fun postState(
        expressPrice: Event<ExpressPriceData>? = null,
        expressPriceError: Event<String>? = null,
        cityData: Event<String>? = null,
        cityError: Event<String>? = null
    ) {
        calculatorResult.value = CalculatorUiModel(
            expressPrice, expressPriceError, cityData, cityError
        )
    }

    /** Downloads the city list (CDN JSON) for the region picker; posts cityData or cityError. */
    suspend fun getCityData(url: String) = CityDataLoader(url, this).load()

    /** Asks the backend for the express fee; posts expressPrice or expressPriceError. */
    suspend fun getExpressPrice(param: ExpressPriceParam) = ExpressPriceFetch(this, param).fetch()
}
