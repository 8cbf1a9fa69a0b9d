/*
 * Tells DiffUtil two received-goods rows are the same entry when their goods IDs match, and skips
 * rebinding only when the whole items are equal.
 */
package app.click

import androidx.recyclerview.widget.DiffUtil
import com.norritix.zp.data.model.ReceiveGoodsData

class ReceiveGoodsDiffCallback : DiffUtil.ItemCallback<ReceiveGoodsData>() {

    override fun areItemsTheSame(oldItem: ReceiveGoodsData, newItem: ReceiveGoodsData): Boolean {
        return oldItem.goods.goodsId == newItem.goods.goodsId
    }

    override fun areContentsTheSame(oldItem: ReceiveGoodsData, newItem: ReceiveGoodsData): Boolean {
        return oldItem == newItem
    }

}
