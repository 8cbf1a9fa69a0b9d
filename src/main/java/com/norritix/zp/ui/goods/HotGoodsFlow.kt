package com.norritix.zp.ui.goods

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.goods.ui.GoodsHeaderFactory
import com.norritix.zp.data.model.GoodsData
import kotlinx.coroutines.flow.map

/**
 * The hot goods pages (v1/common/base/hot/goods through GoodsHeaderFactory), as the hot goods
 * list shows them. The endpoint takes no sort, so sortIndex only restarts the list. The source
 * pages by number with the load size, so the first load asks for one page too.
 */
@Suppress("UNUSED_PARAMETER")
fun GoodsListViewModel.getHotGoodsFlow(sortIndex: Int) =
    Pager(PagingConfig(10, 10, initialLoadSize = 10), null, GoodsHeaderFactory(this)).flow
        .map { page -> page.map { it as GoodsData } }
        .cachedIn(viewModelScope)
