package app.goods.ui

import com.norritix.zp.ui.goods.PublishGoodsViewModel

suspend fun deleteDraft(viewModel: PublishGoodsViewModel) {
    // Deletes every stored publish draft, not just the current one.
    viewModel.goodsRepository.database.publishGoodsDraftDao().deleteAll()
}

/** Deletes the stored drafts from a coroutine (the scope is not used). */
class DeleteDraftCoroutine(private val viewModel: PublishGoodsViewModel) {
    suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = deleteDraft(viewModel)
}
