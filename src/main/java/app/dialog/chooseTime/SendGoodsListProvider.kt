/*
 * Serves as GoodsFragment's Pager source factory: each invoke makes a new
 * SendGoodsListPagingSource from the repository, type and user id, since Paging needs a fresh
 * source after every invalidation.
 */
package app.dialog.chooseTime

import com.norritix.zp.dialog.settings.GoodsViewModel
import app.paging2.SendGoodsListPagingSource

class SendGoodsListProvider(
    private val viewModel: GoodsViewModel,
    private val goodsType: Int,
    private val userId: String
) : () -> SendGoodsListPagingSource {
    override fun invoke(): SendGoodsListPagingSource {
        return SendGoodsListPagingSource(viewModel.goodsRepository, goodsType, userId)
    }
}
