/*
 * Clears the stored search history by calling the view model DAO's clearSearchRecords inside the
 * view model's coroutine scope.
 */
package com.norritix.zp.ui.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Invoked from the history block's clear button and rebuilt on each history emission.
 */
class ClearHistoryAction(private val activity: SearchActivity) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            viewModel.searchRecordDao.clearSearchRecords()
        }
    }
}
