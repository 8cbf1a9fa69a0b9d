/*
 * Renders one fixed goods entry in a list. The row is inflated and its goods info view must be
 * present. Every bind hands the same PostGoods given at construction to that view, with
 * GoodsClickAction as its click handler.
 */
package app.feed.adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.databinding.ItemPostDetailGoodsBinding
import com.norritix.zp.view.CommonListGoodsInfoView

class GoodsAdapter(private val goods: PostGoods) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493253, parent, false)
        // Looked up only so a missing view fails early with the resource name in the message; the
        // binding itself is then built by ItemPostDetailGoodsBinding.bind.
        val goodsInfoView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296743) as CommonListGoodsInfoView?
        if (goodsInfoView == null) {
            val resourceName = view.resources.getResourceName(2131296743)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return GoodsViewHolder(ItemPostDetailGoodsBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GoodsViewHolder
        viewHolder.binding.goodsInfoView.bindPostGoods(goods, false, GoodsClickAction)
    }

    class GoodsViewHolder(
        val binding: ItemPostDetailGoodsBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
