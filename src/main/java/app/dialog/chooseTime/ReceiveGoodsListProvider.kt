/*
 * A function object that, on each invoke, builds a new ReceiveGoodsListPagingSource from the view
 * model's goods repository, the goods type and the optional extra value.
 */
package app.dialog.chooseTime

import com.norritix.zp.dialog.settings.GoodsViewModel
import app.paging2.ReceiveGoodsListPagingSource

class ReceiveGoodsListProvider(
    private val viewModel: GoodsViewModel,
    private val goodsType: Int,
    private val extra: Int?
) : () -> ReceiveGoodsListPagingSource {
    override fun invoke(): ReceiveGoodsListPagingSource {
        return ReceiveGoodsListPagingSource(viewModel.goodsRepository, goodsType, extra)
    }
}
