/*
 * Shows ChooseBean items that carry a GoodsRandomLevel as rows labelled with its name. The rows
 * are highlighted from isChoose. onBindItem clears the item at the shared selectedPosition, marks
 * the bound item as chosen and hands off to the base class. The holder's bind then stores its
 * adapter position when its item is chosen.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsRandomLevel
import ui.binding.GoodsTypeItemBinding

/**
 * 随机等级选择列表
 */
class RandomLevelChooseAdapter : BaseListAdapter<ChooseBean<*>>(null) {

    /**
     * -1 until a chosen row is bound. Values outside the current item range are skipped by
     * onBindItem.
     */
    private var selectedPosition = -1

    /**
     * Each bind unchecks the previously stored item, redrawing it, and makes the bound item
     * chosen.
     */
    override fun onBindItem(holder: BaseViewHolder2<ChooseBean<*>>, position: Int, item: ChooseBean<*>) {
        val size = items.size
        if (selectedPosition in 0 until size) {
            getItem(selectedPosition).isChoose = false
            notifyItemChanged(selectedPosition)
        }
        item.isChoose = true
        notifyItemChanged(position)
        super.onBindItem(holder, position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = GoodsTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return RandomLevelViewHolder(binding)
    }

    inner class RandomLevelViewHolder(val binding: GoodsTypeItemBinding) :
        BaseViewHolder2<ChooseBean<*>>(binding.root) {

        override fun bind(item: ChooseBean<*>) {
            // data must be a GoodsRandomLevel, otherwise the cast throws ClassCastException.
            binding.textView.text = (item.data as GoodsRandomLevel).name
            binding.textView.isSelected =  item.isChoose
            if (item.isChoose){
                selectedPosition = bindingAdapterPosition
            }
        }
    }

}
