/*
 * Holds the favourites paging source and publishes a FavoriteUiModel through uiState at each step
 * of a removal request. doFavoriteByGoodsIds first posts a progress state. It then calls the
 * doFavorite endpoint through commonApiCall and replaces that state with a one-shot success or
 * error Event. favoriteSource is set from outside, so onCleared must check it before detaching its
 * observer.
 */
package com.norritix.zp.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import mine.FavoriteUiModel
import event.Event
import app.paging.PagingDataWrapper
import app.repository.CommentRepository
import kotlinx.coroutines.launch
import com.norritix.zp.data.model.FavoriteParam
import result.Result2
import zp.network.commonApiCall

class FavoriteViewModel(val zpRepository: CommentRepository) : ViewModel() {
    lateinit var favoriteSource: PagingDataWrapper<ChooseBean<Favorite>, String>
    val uiState = MutableLiveData<FavoriteUiModel>()

    /**
     * 更新UI状态
     */
    private fun updateState(
        showProgress: Boolean = false,
        doFavoriteSuccess: Event<Unit>? = null,
        doFavoriteError: Event<String>? = null
    ) {
        val model = FavoriteUiModel(showProgress, doFavoriteSuccess, doFavoriteError)
        // Each call replaces the whole model, so any flag not passed falls back to its default; a
        // success or error state therefore also clears showProgress.
        uiState.value = model
    }

    /**
     * Removes the given favourites (action 2 on goods, type 1); the list drops them on success.
     */
    fun doFavoriteByGoodsIds(ids: List<String>) {
        viewModelScope.launch {
            updateState(showProgress = true)
            val api = zpRepository.api
            when (val result = commonApiCall { api.service.doFavorite(api.util.getZpRequest(FavoriteParam(1, null, ids, 2), false)) }) {
                is Result2.Success -> updateState(doFavoriteSuccess = Event(Unit))
                is Result2.Error -> updateState(doFavoriteError = Event(result.errorMessage))
            }
        }
    }

    override fun onCleared() {
        // This guard is needed because favoriteSource is lateinit, and reading it before
        // assignment would throw.
        if (::favoriteSource.isInitialized) {
            favoriteSource.observer?.let { favoriteSource.pagingData.removeObserver(it) }
        }
    }
}
