package app.goods.ui

import com.norritix.zp.ui.goods.PublishGoodsViewModel

suspend fun deleteDraft(viewModel: PublishGoodsViewModel) {
    // Deletes every stored publish draft, not just the current one.
    viewModel.goodsRepository.database.publishGoodsDraftDao().deleteAll()
}
