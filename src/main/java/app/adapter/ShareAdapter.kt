package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareUIBean
import com.norritix.zp.databinding.ItemShareBinding

/** The share dialog's channels: each an icon over its name; a tap goes to onItemClickListener. */
class ShareAdapter(private val list: List<ShareUIBean>) : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    interface ShareItemListener {
        fun onShareItemClick(share: ShareUIBean)
    }

    var onItemClickListener: ShareItemListener? = null

    class ShareViewHolder(val binding: ItemShareBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder =
        ShareViewHolder(ItemShareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val share = list[position]
        holder.binding.icon.setImageResource(share.img)
        holder.binding.title.setText(share.title)
        holder.itemView.setOnClickListener { onItemClickListener?.onShareItemClick(share) }
    }
}
