/*
 * DiffUtil rules for sent goods rows: a goods.status in 1..59 on the old item always reports a
 * change; other statuses compare goodsId, then whole items.
 */
package goodsorder

import androidx.recyclerview.widget.DiffUtil
import com.norritix.zp.data.model.SendGoodsData

class SendGoodsDiffCallback : DiffUtil.ItemCallback<SendGoodsData>() {
    override fun areItemsTheSame(
        oldItem: SendGoodsData,
        newItem: SendGoodsData
    ): Boolean {
        // 状态在 1..59 之间时总是视为不同
        return if (oldItem.goods.status in 1..59) false else {
            // Only the old status is checked, so old 60 and new 10 with equal goodsId still match.
            oldItem.goods.goodsId == newItem.goods.goodsId
        }
    }

    override fun areContentsTheSame(
        oldItem: SendGoodsData,
        newItem: SendGoodsData
    ): Boolean {
        // 状态在 1..59 之间时总是视为不同
        return if (oldItem.goods.status in 1..59) false else {
            oldItem == newItem
        }
    }
}
