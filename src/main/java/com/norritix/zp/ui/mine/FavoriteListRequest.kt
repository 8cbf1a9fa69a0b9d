/*
 * Builds a paged favorites list for a FavoriteListActivity and connects it to the screen. Invoking
 * it creates a Pager over FavoriteListProvider and caches its flow in the view model's scope. It
 * then stores the wrapped LiveData on the view model and observes it, so each PagingData reaches
 * the activity's adapter.
 */
package com.norritix.zp.ui.mine

import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import mine.FavoriteIdComparator
import mine.FavoriteIdMatcher
import mine.FavoriteListProvider
import app.paging.PagingDataWrapper

class FavoriteListRequest(private val activity: FavoriteListActivity) {

    // Builds the favorite pager, stores it on the view model and submits its pages to the adapter.
    operator fun invoke() {
        val viewModel = activity.viewModel
        // Positional arguments are page size 30 and prefetch distance 30.
        val cfg = PagingConfig(30, 30)
        val cb = EmptyStateHandler(activity)
        val pager = Pager(cfg, null, FavoriteListProvider(viewModel, cb))
        // cachedIn keeps loaded pages for the view model's lifetime, so a new observer reuses them
        // instead of starting a fresh load.
        val liveData = pager.flow.cachedIn(viewModel.viewModelScope).asLiveData()
        val comparator = FavoriteIdComparator
        val matcher = FavoriteIdMatcher
        val wrapper = PagingDataWrapper(liveData, comparator, matcher)
        viewModel.favoriteSource = wrapper
        val submit = PagingDataSubmitter(activity)
        val observer = Observer(submit)
        wrapper.pagingData.observe(activity, observer)
    }

    private class EmptyStateHandler(private val activity: FavoriteListActivity) : (Boolean, Int) -> Unit {
        override fun invoke(isSuccess: Boolean, size: Int) {
            // On success, a size of 0 marks the list empty and the selection is reset. On failure
            // with items shown, only the select-all state is cleared.
            if (isSuccess) {
                activity.setHasData(size > 0)
                activity.resetSelection()
            } else {
                if (size > 0) {
                    activity.allSelected = false
                    activity.mBinding.selectAllIcon.setImageResource(R.drawable.ic_un_select)
                }
            }
        }
    }

    private class PagingDataSubmitter(private val activity: FavoriteListActivity) : (PagingData<ChooseBean<Favorite>>) -> Unit {
        override fun invoke(result: PagingData<ChooseBean<Favorite>>) {
            // Passing the lifecycle lets the adapter tie the page submission to the activity's
            // lifecycle.
            activity.adapter.submitData(activity.lifecycle, result)
        }
    }
}
