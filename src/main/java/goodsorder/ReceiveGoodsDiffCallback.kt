/*
 * DiffUtil rules for received goods rows: an old status in 1..49 always reports a change; any
 * other status compares goodsId, then whole items.
 */
package goodsorder

import androidx.recyclerview.widget.DiffUtil
import com.norritix.zp.data.model.ReceiveGoodsData

class ReceiveGoodsDiffCallback : DiffUtil.ItemCallback<ReceiveGoodsData>() {
    override fun areItemsTheSame(
        oldItem: ReceiveGoodsData,
        newItem: ReceiveGoodsData
    ): Boolean {
        // 状态在 1..49 之间时总是视为不同
        return if (oldItem.status in 1..49) false else {
            // Only the old status is checked, so old 50 and new 30 with equal goodsId still match.
            oldItem.goods.goodsId == newItem.goods.goodsId
        }
    }

    override fun areContentsTheSame(
        oldItem: ReceiveGoodsData,
        newItem: ReceiveGoodsData
    ): Boolean {
        // 状态在 1..49 之间时总是视为不同
        return if (oldItem.status in 1..49) false else {
            oldItem == newItem
        }
    }
}
