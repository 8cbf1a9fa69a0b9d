package com.norritix.zp.ui.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.CreateGoodsOrderResultData
import app.context.AppContextHolder
import event.Event
import app.goods.ui.GoodsDetailUiModel
import kotlinx.coroutines.launch
import app.repository.GoodsRepository
import app.repository.UserRepository
import repository.ZpRepository
import result.Result

/**
 * Screen state is one GoodsDetailUiModel snapshot, and each update replaces the whole snapshot
 * rather than merging into the old one.
 */
class GoodsDetailViewModel(
    val goodsRepository: GoodsRepository,
    val zpRepository: ZpRepository,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * Each update publishes a new model in which only the fields passed to that call are set, so
     * older events are never republished.
     */
    val uiState = MutableLiveData<GoodsDetailUiModel>()

    companion object {

        // Clears every event and shows progress, so a new request doesn't start with the previous
        // outcome still in place.
        fun GoodsDetailViewModel.resetState() {
            updateState(showProgress = true)
        }

        // Every parameter defaults to null or false, so callers pass only the outcome they report
        // and everything else is cleared.
        private fun GoodsDetailViewModel.updateState(
            showProgress: Boolean = false,
            getGoodsDetailSuccess: Event<*>? = null,
            getGoodsDetailError: Event<Pair<Int, String>>? = null,
            doFavoriteSuccess: Event<String>? = null,
            doFavoriteError: Event<Pair<Int, String>>? = null,
            createGoodsOrderSuccess: Event<CreateGoodsOrderResultData>? = null,
            createGoodsOrderError: Event<Triple<Int, String, CreateGoodsOrderResultData?>>? = null,
            getSimpleGoodsDetailSuccess: Event<*>? = null,
            getSimpleGoodsDetailError: Event<Pair<Int, String>>? = null,
            useCouponSuccess: Event<*>? = null,
            useCouponError: Event<Pair<Int, String>>? = null,
            cancelGoodsAnonymousSuccess: Event<*>? = null,
            cancelGoodsAnonymousError: Event<Pair<Int, String>>? = null,
            cancelReceiveGoodsSuccess: Event<*>? = null,
            cancelReceiveGoodsError: Event<Pair<Int, String>>? = null,
            doLikeSuccess: Event<*>? = null,
            doLikeError: Event<Pair<Int, String>>? = null
        ) {
            uiState.k(GoodsDetailUiModel(
                showProgress,
                getGoodsDetailSuccess,
                getGoodsDetailError,
                doFavoriteSuccess,
                doFavoriteError,
                createGoodsOrderSuccess,
                createGoodsOrderError,
                getSimpleGoodsDetailSuccess,
                getSimpleGoodsDetailError,
                useCouponSuccess,
                useCouponError,
                cancelGoodsAnonymousSuccess,
                cancelGoodsAnonymousError,
                cancelReceiveGoodsSuccess,
                cancelReceiveGoodsError,
                doLikeSuccess,
                doLikeError
            ))
        }

    }

    fun loadGoodsDetail(favoriteType: Int, goodsId: String?) {
        viewModelScope.launch {
            // Progress stays on through the simple-detail step because the full detail request
            // always follows, whatever that step returns.
            updateState(showProgress = true)
            when(val simpleGoodsDetailResponse = goodsRepository.getSimpleGoodsDetail(goodsId)) {
                is Result.Success -> {
                    // The success is reported with progress still on, since the full detail load
                    // has not run yet.
                    updateState(
                        getSimpleGoodsDetailSuccess = Event(simpleGoodsDetailResponse.data),
                        showProgress = true
                    )
                }
                is Result.Error -> {
                    updateState(
                        getSimpleGoodsDetailError = Event(simpleGoodsDetailResponse.code to simpleGoodsDetailResponse.errorMessage),
                        showProgress = true
                    )
                }
            }
            // This update turns progress off, because showProgress defaults to false.
            when(val goodsDetailResponse = goodsRepository.getGoodsDetail(favoriteType, goodsId)) {
                is Result.Success -> {
                    updateState(
                        getGoodsDetailSuccess = Event(goodsDetailResponse.data.data)
                    )
                }
                is Result.Error -> updateState(
                  getGoodsDetailError = Event(goodsDetailResponse.code to goodsDetailResponse.errorMessage)
                )
            }
        }
    }

    fun createGoodsOrder(goodsId: String?) {
        viewModelScope.launch {
            resetState()
            when(val result = goodsRepository.createGoodsOrder(goodsId)) {
                is Result.Success -> {
                    val data = result.data.data
                    // A success with no payload is treated as a failure: code -1, a fixed message,
                    // and the analytics reason "server_data_null".
                    if (data != null) {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_success")
                        updateState(createGoodsOrderSuccess = Event(data))
                    } else {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", "server_data_null")
                        updateState(createGoodsOrderError = Event(Triple(-1, "网络开小差了~", null)))
                    }
                }
                is Result.Error -> {
                    // The analytics failure reason is the error code as a string.
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", result.code.toString())
                    // The error may still carry order data; that slot is null when the response
                    // has none.
                    updateState(
                        createGoodsOrderError = Event(
                            Triple(result.code, result.errorMessage, result.data?.data)
                        )
                    )
                }
            }
        }
    }

    /**
     * Progress is not shown first, and the result update leaves it off.
     */
    fun loadDonations(page: Int?, apiVersion: Int?) {
        viewModelScope.launch {
            when (val result = userRepository.loadDonations(page, apiVersion)) {
                is Result.Success -> updateState(doLikeSuccess = Event(result.data.data))
                is Result.Error -> updateState(doLikeError = Event(result.code to result.errorMessage))
            }
        }
    }

    fun submitTripleOrder(orderId: String) {
        viewModelScope.launch {
            resetState()
            // Submits with the fixed mode "triple", and the outcome goes into the useCoupon
            // fields.
            when (val result = goodsRepository.submitOrder(orderId, "triple")) {
                is Result.Success -> updateState(useCouponSuccess = Event(result.data.data))
                is Result.Error -> updateState(useCouponError = Event(result.code to result.errorMessage))
            }
        }
    }

}
