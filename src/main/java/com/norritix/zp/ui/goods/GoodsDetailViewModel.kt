/*
 * Keeps the goods detail screen's state in one LiveData model and runs each network action as a
 * coroutine in viewModelScope, whose launched blocks start on the main thread. An action typically
 * publishes a progress-only state first, then one new model holding a single success or error
 * Event for the screen to read. The loaders and jobs it creates for the simple and full detail,
 * favorite, coupon and loving-heart work are handed the whole view model, so they can reach its
 * state and its public repositories.
 */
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
import app.repository.CommentRepository as ZpRepository
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.data.model.SimpleGoodsDetailData
import app.goods.ui.SimpleGoodsDetailLoader
import app.goods.ui.getGoodsDetail
import app.goods.ui.UseCouponCoroutine
import app.goods.ui.LovingHeartUpdater
import app.goods.ui.FavoriteRequestJob
import app.zp.datasource.CreateGoodsOrderLambda
import zp.network.NetworkUtils
import result.Result2
import result.Result

class GoodsDetailViewModel(
    val goodsRepository: GoodsRepository,
    val zpRepository: ZpRepository,
    val userRepository: UserRepository
) : ViewModel() {

    val uiState = MutableLiveData<GoodsDetailUiModel>()

    // The names the detail fragments use for the state and the balance update.
    val detailState get() = uiState
    /**
     * Balance goes in as loadDonations' page argument and triple as its apiVersion argument, so
     * both reach LovingHeartUpdater in those positions.
     */
    fun updateBalance(balance: Int?, triple: Int?) = loadDonations(balance, triple)

    /** The shown goods' love value and coupon amount, as the book detail hands them over. */
    var loveAmount = 0
    var couponAmount = 0
    /**
     * A plain setter: nothing else in this class reads loveAmount or couponAmount.
     */
    fun setAmount(love: Int, coupon: Int) {
        loveAmount = love
        couponAmount = coupon
    }

        /**
         * Because every other updateState argument defaults to null, this also clears any event
         * left over from the previous action.
         */
        fun resetState() {
            updateState(showProgress = true)
        }

        /**
         * Every call builds a whole new model, and any argument left out becomes null, or false
         * for showProgress. A caller therefore names only the event it reports and wipes the rest.
         * LiveData.setValue must run on the main thread, which holds for calls made directly from
         * blocks started by viewModelScope.launch.
         */
        fun updateState(
            showProgress: Boolean = false,
            getGoodsDetailSuccess: Event<GoodsDetailData>? = null,
            getGoodsDetailError: Event<Pair<Int, String>>? = null,
            doFavoriteSuccess: Event<Unit>? = null,
            doFavoriteError: Event<String>? = null,
            createGoodsOrderSuccess: Event<CreateGoodsOrderResultData>? = null,
            createGoodsOrderError: Event<Triple<Int, String, CreateGoodsOrderResultData?>>? = null,
            getSimpleGoodsDetailSuccess: Event<SimpleGoodsDetailData>? = null,
            getSimpleGoodsDetailError: Event<String>? = null,
            useCouponSuccess: Event<CreateGoodsOrderResultData>? = null,
            useCouponError: Event<Pair<Int, String>>? = null,
            cancelGoodsAnonymousSuccess: Event<Unit>? = null,
            cancelGoodsAnonymousError: Event<String>? = null,
            cancelReceiveGoodsSuccess: Event<Unit>? = null,
            cancelReceiveGoodsError: Event<String>? = null,
            doLikeSuccess: Event<Unit>? = null,
            doLikeError: Event<String>? = null
        ) {
            uiState.setValue(GoodsDetailUiModel(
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

    /** Loads the simple detail for a goods being edited; see [SimpleGoodsDetailLoader]. */
    suspend fun simpleGoodsDetailLoader(goodsId: String) = SimpleGoodsDetailLoader(this, goodsId).load()

    fun loadGoodsDetail(favoriteType: Int, goodsId: String?) {
        viewModelScope.launch {
            updateState(showProgress = true)
            // goodsId!! throws inside the coroutine if the id is null. The full-detail request
            // starts only after this simple load returns.
            SimpleGoodsDetailLoader(this@GoodsDetailViewModel, goodsId!!).load()
            // The full detail's update turns progress off, because showProgress defaults to false.
            getGoodsDetail(this@GoodsDetailViewModel, goodsId)
        }
    }

    /** Favorites (type 1) or unfavorites (type 2) the goods; see [FavoriteRequestJob]. */
    fun doFavorite(favoriteType: Int, goodsId: String?) {
        viewModelScope.launch { FavoriteRequestJob(this@GoodsDetailViewModel, goodsId!!, favoriteType)() }
    }

    fun createGoodsOrder(goodsId: String?) {
        viewModelScope.launch {
            resetState()
            // Each branch logs one analytics event and publishes one state: the event name
            // separates apply success from failure, and the label gives the reason.
            when(val result = NetworkUtils.commonApiCall(block = CreateGoodsOrderLambda(goodsId!!, goodsRepository.api)::invoke)) {
                is Result2.Success -> {
                    val data = result.data.data
                    // A successful response without a data payload still counts as a failure. It
                    // logs "server_data_null" and publishes code -1 with a fixed message and no
                    // order data.
                    if (data != null) {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_success")
                        updateState(createGoodsOrderSuccess = Event(data))
                    } else {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", "server_data_null")
                        updateState(createGoodsOrderError = Event(Triple(-1, "网络开小差了~", null)))
                    }
                }
                is Result2.Error -> {
                    // The error code doubles as the analytics label, so code 403 logs "403". The
                    // triple keeps any order data the error response carried, so the screen can
                    // still use it.
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", result.code.toString())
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
     * Stores the account's new loving-heart balance and triple count; the pool keeps its value.
     */
    fun loadDonations(page: Int?, apiVersion: Int?) {
        viewModelScope.launch {
            LovingHeartUpdater(this@GoodsDetailViewModel, page, null, apiVersion).update()
        }
    }

    fun submitTripleOrder(orderId: String) {
        viewModelScope.launch {
            resetState()
            // Same path as a coupon use but with the "triple" kind; resetState first shows
            // progress and clears old events.
            UseCouponCoroutine(this@GoodsDetailViewModel, orderId, "triple").useCoupon()
        }
    }

}
