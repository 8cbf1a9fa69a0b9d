/*
 * Builds the paged goods feed and holds two flags that the list screens set.
 */
package com.norritix.zp.ui.goods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging2.AllGoodsPagingSource
import app.repository.GoodsRepository

class GoodsListViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    var isFirstLoad = true

    /** Whether the home page's app bar is expanded (ScrollOffsetListener keeps it). */
    @JvmField
    var appBarExpanded = true

    /**
     * Each call makes a new Pager with 10 items per page and a prefetch distance of 10, starting
     * the source at the given page. cachedIn keeps the pages for the view model's lifetime, so
     * callers should hold on to the returned flow.
     */
    fun getGoodsFlow(page: Int, categoryId: String?, keyword: String?, sortType: String?) =
        Pager(PagingConfig(10, 10)) {
            AllGoodsPagingSource(goodsRepository, categoryId, keyword, page, sortType)
        }.flow.cachedIn(viewModelScope)

}
