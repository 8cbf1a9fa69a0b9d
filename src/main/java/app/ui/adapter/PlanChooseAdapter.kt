/*
 * Lists ChooseBean<GoodsPlan> items by name and marks chosen ones through tvName's selected state.
 * The holder's bind writes selectedPosition whenever it shows a chosen item. onBindItem reads that
 * value, clears the earlier item, marks the item being bound as chosen, asks for both positions to
 * redraw, and then lets the base class call bind.
 */
package app.ui.adapter

import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.GoodsTypeItemBinding
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsPlan

/**
 * 选择计划
 */
class PlanChooseAdapter: BaseListAdapter<ChooseBean<GoodsPlan>>(null) {

    /**
     * -1 means no chosen row has been bound yet; onBindItem ignores any value outside 0 to
     * items.size - 1.
     */
    var selectedPosition = -1

    inner class PlanViewHolder(val binding: GoodsTypeItemBinding) : BaseViewHolder2<ChooseBean<GoodsPlan>>(binding.root) {

        override fun bind(item: ChooseBean<GoodsPlan>) {
            binding.tvName.text = (item.data as GoodsPlan).name
            binding.tvName.isSelected = item.isChoose
            if (item.isChoose) {
                selectedPosition = bindingAdapterPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GoodsTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PlanViewHolder(binding)
    }

    override fun onBindItem(holder: BaseViewHolder2<ChooseBean<GoodsPlan>>, position: Int, item: ChooseBean<GoodsPlan>) {
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            getItem(selectedPosition).isChoose = false
            notifyItemChanged(selectedPosition)
        }
        item.isChoose = true
        notifyItemChanged(position)
        super.onBindItem(holder, position, item)
    }
}
