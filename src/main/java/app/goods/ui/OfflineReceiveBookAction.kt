/*
 * Click callback that opens a BookOrderDialog for offline receipt, with the goods id, price and
 * library address as its arguments, and sends the dialog's "offline_receive_book" result to
 * GoodsResultListener.
 */
package app.goods.ui

import android.os.Bundle
import app.calculator.BookOrderDialog
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

class OfflineReceiveBookAction(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        BookOrderDialog().apply {
            arguments = Bundle().apply {
                putString("goods_id", goodsDetail.goodsId)
                putInt("price", goodsDetail.price)
                putString("address", goodsDetail.libraryAddress)
            }
            show(fragment.childFragmentManager, "OfflineReceiveBookDialogFragment")
            // Tied to the view lifecycle, and replaces any earlier listener under this key when
            // the action runs again.
            fragment.childFragmentManager.setFragmentResultListener("offline_receive_book", fragment.viewLifecycleOwner, GoodsResultListener(fragment, 1))
        }
    }
}
