/*
 * Supplies a new ReceiveGoodsListPagingSource each time it is invoked, built on the view model's
 * goods repository.
 */
package app.goodsstate

import app.paging2.ReceiveGoodsListPagingSource
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel

class ChooseExpressCompensateFactory(
    private val model: GoodsStateListViewModel,
    private val index: Int,
    private val onResult: (Boolean) -> Unit,
) : Function0<ReceiveGoodsListPagingSource> {
    /**
     * Passes index as the status and hands onResult on as the feedback-status callback.
     */
    override fun invoke(): ReceiveGoodsListPagingSource = ReceiveGoodsListPagingSource(
        goodsRepository = model.goodsRepository,
        status = index,
        onFeedbackStatus = onResult,
    )
}
