/*
 * Matches sent-goods rows by goods ID for DiffUtil, and skips rebinding only when the old and new
 * items are equal as whole objects.
 */
package app.click

import androidx.recyclerview.widget.DiffUtil
import com.norritix.zp.data.model.SendGoodsData

class SendGoodsDiffCallback : DiffUtil.ItemCallback<SendGoodsData>() {

    override fun areItemsTheSame(oldItem: SendGoodsData, newItem: SendGoodsData): Boolean {
        return oldItem.goods.goodsId == newItem.goods.goodsId
    }

    override fun areContentsTheSame(oldItem: SendGoodsData, newItem: SendGoodsData): Boolean {
        return oldItem == newItem
    }

}
