package com.norritix.zp.ui.flow.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goodsstate.GoodsStateListUiModel
import app.repository.GoodsRepository

class GoodsStateListViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val stateLiveData = MutableLiveData<GoodsStateListUiModel>()

    companion object {
        // Each call builds a whole new state. Any event not passed becomes null, so nothing from
        // the previous state carries over. The sixth and seventh fields are always null from here.
        @JvmStatic
        fun updateState(
            viewModel: GoodsStateListViewModel,
            showProgress: Boolean = false,
            closeGoodsSuccess: Event? = null,
            closeGoodsError: Event? = null,
            deleteGoodsSuccess: Event? = null,
            deleteGoodsError: Event? = null,
            giveUpGoodsSuccess: Event? = null,
            giveUpGoodsError: Event? = null,
            remindTransferGoodsSuccess: Event? = null,
            confirmReceivedGoodsError: Event? = null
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
                remindTransferGoodsSuccess,
                confirmReceivedGoodsError
            )
            viewModel.stateLiveData.k(newState)
        }

        @JvmStatic
        fun setLoading(viewModel: GoodsStateListViewModel) = updateState(viewModel, true)
    }

}
