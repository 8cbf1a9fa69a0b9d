package com.norritix.zp.dialog.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calculator.CalculatorUiModel
import event.Event
import app.repository.GoodsRepository
import okhttp3.OkHttpClient

class CalculatorViewModel(
    private val goodsRepository: GoodsRepository,
    private val okHttpClient: OkHttpClient
) : ViewModel() {

    val calculatorResult = MutableLiveData<CalculatorUiModel>()

    /**
     * Each call replaces the whole CalculatorUiModel, so every event not passed becomes null.
     * Observers should read each Event as it arrives rather than expect earlier ones to persist.
     */
    private fun postResult(
        expressPriceSuccess: Event<Any>? = null,
        expressPriceError: Event<Any>? = null,
        dataSource: Event<Any>? = null,
        dataSourceError: Event<Any>? = null
    ) {
        calculatorResult.value = CalculatorUiModel(
            expressPriceSuccess, expressPriceError, dataSource, dataSourceError
        )
    }
}
