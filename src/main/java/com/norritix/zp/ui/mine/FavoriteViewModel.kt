package com.norritix.zp.ui.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import mine.FavoriteUiModel
import event.Event
import app.paging.PagingDataWrapper
import app.repository.CommentRepository

class FavoriteViewModel(private val zpRepository: CommentRepository) : ViewModel() {
    lateinit var favoriteSource: PagingDataWrapper<ChooseBean<Favorite>, String>
    val uiState = MutableLiveData<FavoriteUiModel>()

    /**
     * 更新UI状态
     */
    private fun updateState(
        showProgress: Boolean = false,
        doFavoriteSuccess: Event? = null,
        doFavoriteError: Event? = null
    ) {
        // Each call replaces the whole state; omitted arguments reset to false or null.
        val model = FavoriteUiModel(showProgress, doFavoriteSuccess, doFavoriteError)
        uiState.value = model
    }

    override fun onCleared() {
        // favoriteSource may never be assigned; reading an unassigned lateinit throws, hence the
        // check.
        if (::favoriteSource.isInitialized) {
            favoriteSource.observer?.let { favoriteSource.pagingData.removeObserver(it) }
        }
    }
}
