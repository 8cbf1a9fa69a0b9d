package com.norritix.zp.dialog.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calculator.ApplyCloseOrExtensionUiModel
import event.Event
import app.repository.GoodsRepository
import com.norritix.zp.data.model.ApplyCloseOrExtensionParam
import zp.network.NetworkUtils
import kotlinx.coroutines.launch
import result.Result2

/**
 * Runs the close-or-extension request and publishes each stage as a single
 * ApplyCloseOrExtensionUiModel.
 */
class ApplyCloseOrExtensionViewModel(private val goodsRepository: GoodsRepository): ViewModel() {

    val closeOrExtensionResult = MutableLiveData<ApplyCloseOrExtensionUiModel>()

    private fun postState(
        showProgress: Boolean = false,
        applyCloseOrExtensionSuccess: Event<Unit>? = null,
        applyCloseOrExtensionError: Event<String>? = null
    ) {
        // Each call replaces the whole model, so any field not passed returns to its default. A
        // result therefore also turns showProgress off.
        closeOrExtensionResult.value = ApplyCloseOrExtensionUiModel(
            showProgress, applyCloseOrExtensionSuccess, applyCloseOrExtensionError
        )
    }

    fun applyCloseOrExtension(goodsId: String, type: Int, reason: String, extensionGoodsPeriod: Int?) {
        viewModelScope.launch {
            // Progress is posted before the suspending request so it shows while the request runs.
            postState(showProgress = true)
            val result =
                NetworkUtils.commonApiCall {
                    goodsRepository.api.service.applyCloseOrExtension(goodsRepository.api.util.getZpRequest(
                        ApplyCloseOrExtensionParam(goodsId, type, reason, extensionGoodsPeriod), false))
                }
            if (result is Result2.Success) {
                postState(applyCloseOrExtensionSuccess = Event(Unit))
            } else if (result is Result2.Error) {
                postState(applyCloseOrExtensionError = Event(result.errorMessage))
            }
        }
    }
}
