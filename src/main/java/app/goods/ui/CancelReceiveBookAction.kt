/*
 * Acts as a click callback for cancelling an offline book receipt: it logs an analytics event,
 * opens a BookDialogFragment with the goods id, and sends the dialog's result to
 * CouponResultListener.
 */
package app.goods.ui

import android.os.Bundle
import app.calculator.BookDialogFragment
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

class CancelReceiveBookAction(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        val context = AppContextHolder.applicationContext
        MobclickAgent.onEvent(context, "book_offline_cancel_receive_click")
        BookDialogFragment().apply {
            arguments = Bundle().apply { putString("goods_id", goodsDetail.goodsId) }
            show(fragment.childFragmentManager, "CancelReceiveBookDialogFragment")
            // Bound to the view lifecycle, so the listener is dropped with the view, and it
            // replaces any earlier listener for this key.
            fragment.childFragmentManager.setFragmentResultListener("cancel_receive_book", fragment.viewLifecycleOwner, CouponResultListener(fragment, 1))
        }
    }
}
