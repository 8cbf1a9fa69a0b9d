package com.norritix.zp.dialog.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.dialog.chooseTime.GoodsUiModel
import app.dialog.chooseTime.SendGoodsListProvider
import app.repository.GoodsRepository
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.PostGoods
import app.community.ui.ReceiveGoodsMapper
import app.paging2.ReceiveGoodsListPagingSource
import androidx.paging.map
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow

class GoodsViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val goodsResult = MutableLiveData<GoodsUiModel>()

    /**
     * Each call builds a new Pager, so collect the returned flow once for each goodsType and
     * publishGoodsTime pair. cachedIn keeps loaded pages for later collectors until viewModelScope
     * is cleared.
     */
    fun goodsPagingData(goodsType: Int, userId: String): Flow<PagingData<SendGoodsData>> {
        // A prefetchDistance equal to pageSize starts the next load when the last 10 loaded items
        // come into view.
        return Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 10),
            pagingSourceFactory = SendGoodsListProvider(this, goodsType, userId)
        ).flow.cachedIn(viewModelScope)
    }

    /** The goods I received with the given status and category, 10 a page. */
    fun getGoods(status: Int, categoryId: Int?): Flow<PagingData<ReceiveGoodsData>> =
        Pager(PagingConfig(pageSize = 10, prefetchDistance = 10)) {
            ReceiveGoodsListPagingSource(goodsRepository, status, categoryId)
        }.flow.cachedIn(viewModelScope)

    /** The received goods a post can share (ShareGoodsListActivity), as the post shows them. */
    val pagingData: Flow<PagingData<PostGoods>> by lazy {
        getGoods(33, 1).map { page -> page.map { ReceiveGoodsMapper(it).toPostGoods() } }
    }


}
