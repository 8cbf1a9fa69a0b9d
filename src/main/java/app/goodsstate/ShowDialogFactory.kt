/*
 * Supplies a new SendGoodsListPagingSource each time it is invoked, built on the view model's
 * goods repository.
 */
package app.goodsstate

import app.paging2.SendGoodsListPagingSource
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel

class ShowDialogFactory(
    private val model: GoodsStateListViewModel,
    private val index: Int,
    private val message: String,
    private val onResult: (Boolean) -> Unit,
) : Function0<SendGoodsListPagingSource> {
    /**
     * index is passed as pageSize, message as userId, and onResult as block.
     */
    override fun invoke(): SendGoodsListPagingSource = SendGoodsListPagingSource(
        goodsRepository = model.goodsRepository,
        pageSize = index,
        userId = message,
        block = onResult,
    )
}
