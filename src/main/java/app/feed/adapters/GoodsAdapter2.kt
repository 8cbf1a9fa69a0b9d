/*
 * Shows a diffed list of post goods rows, each with a goods info view and a select icon that is on
 * only for the row whose goodsId matches the one given at construction. GoodsDiffCallback lets the
 * base adapter match rows by goodsId and redraw them only when the items differ by equality.
 * onCreateViewHolder builds the binding by hand, and GoodsViewHolder fills it on bind.
 */
package app.feed.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.ItemPostGoodsBinding as ChooseMenuBinding
import com.norritix.zp.R
import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.view.CommonListGoodsInfoView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2

class GoodsAdapter2(
    private val goodsId: String? = null
) : BaseDiffListAdapter<PostGoods>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = GoodsDiffCallback()
    }

    class GoodsDiffCallback : DiffUtil.ItemCallback<PostGoods>() {
        override fun areItemsTheSame(oldItem: PostGoods, newItem: PostGoods): Boolean {
            return oldItem.goodsId == newItem.goodsId
        }

        override fun areContentsTheSame(oldItem: PostGoods, newItem: PostGoods): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493067, parent, false)
        // Holds the id of the lookup about to run, so the exception below names the first view
        // that was not found.
        var missingId = 2131296743
        val goodsInfo = ViewBindings.findChildViewById(view, 2131296743) as CommonListGoodsInfoView?
        if (goodsInfo != null) {
            missingId = 2131297468
            val selectIcon = ViewBindings.findChildViewById(view, 2131297468) as ImageView?
            if (selectIcon != null) {
                val binding = ChooseMenuBinding(view as ConstraintLayout, goodsInfo, selectIcon)
                return GoodsViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class GoodsViewHolder(private val binding: ChooseMenuBinding) :
        BaseViewHolder2<PostGoods>(binding.root) {
        override fun bind(item: PostGoods) = binding.run {
            // Taps inside the info view are passed on as a click on the whole row, so the row's
            // own click listener handles them.
            goodsInfoView.bindPostGoods(item, true) { itemView.performClick() }
            selectIcon.setImageResource(if (item.goodsId == goodsId) R.drawable.ic_choose_on else R.drawable.ic_choose_off)
        }
    }

}
