/*
 * Holds the goods-state list screen's UI state in one LiveData and starts its four goods actions.
 * Each action passes this view model and its id to a runner from app.goodsstate and runs it as a
 * suspend call.
 */
package com.norritix.zp.ui.flow.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goodsstate.GoodsStateListUiModel
import app.repository.GoodsRepository

class GoodsStateListViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val stateLiveData = MutableLiveData<GoodsStateListUiModel>()
    /**
     * Same object as stateLiveData, exposed under a second name.
     */
    val goodsStateLiveData get() = stateLiveData

    /**
     * Every call builds a whole new model, so any argument left out resets to false or null; the
     * sixth and seventh model fields are always null from here.
     */
    fun updateState(
        showProgress: Boolean = false,
        closeGoodsSuccess: Event<Unit>? = null,
        closeGoodsError: Event<String?>? = null,
        deleteGoodsSuccess: Event<Unit>? = null,
        deleteGoodsError: Event<String?>? = null,
        giveUpGoodsSuccess: Event<Unit>? = null,
        giveUpGoodsError: Event<String?>? = null,
        confirmReceivedGoodsSuccess: Event<Unit>? = null,
        confirmReceivedGoodsError: Event<String?>? = null
    ) {
        val newState = GoodsStateListUiModel(
            showProgress,
            closeGoodsSuccess,
            closeGoodsError,
            deleteGoodsSuccess,
            deleteGoodsError,
            null,
            null,
            giveUpGoodsSuccess,
            giveUpGoodsError,
            confirmReceivedGoodsSuccess,
            confirmReceivedGoodsError
        )
        // Each emission replaces the previous state as a whole, with no merging.
        stateLiveData.value = newState
    }

    /**
     * Emits showProgress true with all events cleared.
     */
    fun setLoading() = updateState(true)

    /** 关闭赠物 */
    suspend fun closeGoods(goodsId: String) = app.goodsstate.CloseGoodsRunner(this, listOf(goodsId)).run()

    /** 删除赠物（无补偿 id） */
    suspend fun deleteGoods(goodsId: String?) = app.goodsstate.DeleteGoodsRunner(this, listOfNotNull(goodsId), null).run()

    /** 放弃赠物（按订单 id） */
    suspend fun giveUpGoods(orderId: String) = app.goodsstate.GiveUpGoodsRunner(this, orderId).run()

    /** 确认收货 */
    suspend fun confirmReceivedGoods(orderId: String) = app.goodsstate.ConfirmReceivedGoodsRunner(this, orderId).run()

}
