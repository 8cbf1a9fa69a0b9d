/*
 * Reads the stored publish draft through its DAO and posts it to the view model as a one-shot
 * draft event.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.PublishGoodsViewModel
import event.Event

/**
 * 加载本地草稿
 */
class PublishGoodsDraftLoader(private val viewModel: PublishGoodsViewModel) {
    suspend fun load() {
        val dao = viewModel.goodsRepository.database.publishGoodsDraftDao()
        val draft = dao.getDraft()
        viewModel.updateUiState(draft = Event(draft))
    }
}
