/*
 * Two-option single-choice list, seeded with data 1 chosen and data 0 unchosen. Each option is
 * shown as the radio or photo hint string. onBindItem unchecks the item at selectedPosition, marks
 * the bound one chosen and defers to the base class. The holder's bind records its adapter
 * position when its item is chosen.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import ui.binding.GoodsTypeItemBinding

/**
 * 单选列表
 */
class SingleChoiceAdapter : BaseListAdapter<ChooseBean<*>>(
    listOf(
        ChooseBean(data = 1, isChoose = true),
        ChooseBean(data = 0, isChoose = false)
    )
) {

    /**
     * Set only from bind, so it stays -1 until a chosen row is bound. onBindItem ignores it while
     * it is outside the item range.
     */
    private var selectedPosition = -1

    /**
     * Every bind moves the choice to the bound item, clearing and redrawing the stored one first.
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
        return ChooseViewHolder(binding)
    }

    inner class ChooseViewHolder(val binding: GoodsTypeItemBinding) : BaseViewHolder2<ChooseBean<*>>(binding.root) {

        /**
         * data is read as a Number. 1 maps to send_style_radio_hint, and any other value, such as
         * the seeded 0, maps to send_style_photo_hint. A non-numeric payload makes the cast throw.
         */
        override fun bind(item: ChooseBean<*>) {
            binding.textView.setText(
                if ((item.data as Number).toInt() == 1) R.string.send_style_radio_hint
                else R.string.send_style_photo_hint
            )

            binding.textView.isSelected =  item.isChoose
            if (item.isChoose){
                selectedPosition = bindingAdapterPosition
            }
        }
    }

}
