/*
 * Factory that builds a new ReceiveRecordPagingSource from the view model's goodsRepository and
 * the fixed goodsId on every call.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.ReceiveResultViewModel
import app.paging2.ReceiveRecordPagingSource

/**
 * 领取结果界面的分页器工厂。
 */
class ReceiveResultInfoFactory(
    private val viewModel: ReceiveResultViewModel,
    private val goodsId: String
) : () -> ReceiveRecordPagingSource {

    override fun invoke(): ReceiveRecordPagingSource {
        return ReceiveRecordPagingSource(viewModel.goodsRepository, goodsId)
    }
}
