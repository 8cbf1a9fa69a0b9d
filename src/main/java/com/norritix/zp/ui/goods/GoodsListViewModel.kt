package com.norritix.zp.ui.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.repository.GoodsRepository

class GoodsListViewModel(private val goodsRepository: GoodsRepository) : ViewModel() {

    var isFirstLoad = true

    /**
     * Each call builds a new Pager with page size 10 and prefetch distance 10. cachedIn keeps
     * loaded pages for the life of viewModelScope.
     */
    fun getGoodsFlow(page: Int, categoryId: String?, keyword: String?, sortType: String?) =
        Pager(PagingConfig(10, 10)) {
            goodsRepository.goodsPagingSource(page, categoryId, keyword, sortType)
        }.flow.cachedIn(viewModelScope)

}
