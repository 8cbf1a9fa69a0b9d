/*
 * Shows goods types as selectable items wrapped in ChooseBean, and changes the selection while a
 * row binds rather than on a tap. onBindItem counts the selected items across the whole list each
 * time a row binds. It flips this row's isChoose depending on that count, asks for a rebind with
 * notifyItemChanged and only then passes on to the base binding.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import ui.binding.GoodsTypeItemBinding
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.GoodsType

class ChooseAdapter() : BaseListAdapter<ChooseBean<GoodsType>>(null) {

    inner class ChooseViewHolder(val binding: GoodsTypeItemBinding) :
        BaseViewHolder2<ChooseBean<GoodsType>>(binding.root) {
        /**
         * bind only mirrors the data: the type name as the text and isChoose as the selected
         * state.
         */
        override fun bind(item: ChooseBean<GoodsType>) {
            binding.itemView.text = item.data.name
            binding.itemView.isSelected = item.isChoose
        }
    }

    override fun onBindItem(
        holder: BaseViewHolder2<ChooseBean<GoodsType>>,
        position: Int,
        item: ChooseBean<GoodsType>
    ) {
        // The count covers all items, so the outcome for one row depends on every other row's
        // flag.
        val list = items.filter { it.isChoose }
        when (list.size) {
            // With exactly one item selected and this row unselected, this row is selected as
            // well. If this row is the selected one, nothing runs, including super.onBindItem.
            1 -> {
                if (!item.isChoose) {
                    item.isChoose = true
                    notifyItemChanged(position)
                    super.onBindItem(holder, position, item)
                }
            }
            0 -> {
                item.isChoose = true
                notifyItemChanged(position)
                super.onBindItem(holder, position, item)
            }
            else -> {
                // With two or more items selected, a selected row is cleared, and an unselected
                // row only shows the only_one_choice toast.
                if (item.isChoose) {
                    item.isChoose = false
                    notifyItemChanged(position)
                    super.onBindItem(holder, position, item)
                } else {
                    // ensures the adapter still has a context
                    requireContext()
                    ToastUtils.show(R.string.only_one_choice)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseViewHolder {
        val binding = GoodsTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ChooseViewHolder(binding)
    }
}
