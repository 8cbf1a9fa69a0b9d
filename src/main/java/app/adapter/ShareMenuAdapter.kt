package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import com.norritix.zp.databinding.ItemChooseMenuBinding

/**
 * The options of a bottom choice menu, one text per row; a tap reports the row's position and text
 * to onItemClickListener.
 */
class ShareMenuAdapter : BaseListAdapter<String>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder =
        MenuViewHolder(ItemChooseMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class MenuViewHolder(private val binding: ItemChooseMenuBinding) : BaseViewHolder2<String>(binding.root) {
        override fun bind(item: String) {
            binding.menuText.text = item
        }
    }
}
