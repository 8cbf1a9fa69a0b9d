/*
 * Lists ChooseBean<GoodsPriceLevel> items by name and shows the chosen state through tvName's
 * isSelected. selectedPosition links the two steps: bind records the adapter position of a chosen
 * item, and onBindItem later unmarks that item and marks the one being bound. Both positions are
 * sent to notifyItemChanged before the base onBindItem runs bind.
 */
package app.ui.adapter

import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.GoodsTypeItemBinding
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsPriceLevel

/**
 * 选择价格等级
 */
class PriceLevelChooseAdapter: BaseListAdapter<ChooseBean<GoodsPriceLevel>>(null) {

    /**
     * Starts at -1 for no recorded choice; only values from 0 to items.size - 1 are acted on in
     * onBindItem.
     */
    var selectedPosition = -1

    inner class PriceLevelViewHolder(val binding: GoodsTypeItemBinding) : BaseViewHolder2<ChooseBean<GoodsPriceLevel>>(binding.root) {

        override fun bind(item: ChooseBean<GoodsPriceLevel>) {
            binding.tvName.text = (item.data as GoodsPriceLevel).name
            binding.tvName.isSelected = item.isChoose
            if (item.isChoose) {
                selectedPosition = bindingAdapterPosition
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GoodsTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PriceLevelViewHolder(binding)
    }

    override fun onBindItem(holder: BaseViewHolder2<ChooseBean<GoodsPriceLevel>>, position: Int, item: ChooseBean<GoodsPriceLevel>) {
        if (selectedPosition >= 0 && selectedPosition < items.size) {
            getItem(selectedPosition).isChoose = false
            notifyItemChanged(selectedPosition)
        }
        item.isChoose = true
        notifyItemChanged(position)
        super.onBindItem(holder, position, item)
    }
}
