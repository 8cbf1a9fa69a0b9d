/*
 * Lists SendGoodsData entries, where a null entry becomes a "more" card. Each non-null entry
 * becomes a goods thumbnail labelled as sent or failed. getItemViewType picks the type from
 * nullness, and onCreateViewHolder inflates the matching binding. Each holder sets its own click
 * listener on every bind.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import com.norritix.zp.databinding.ItemMoreGoodsCardBinding
import app.click.GoodsClickListener
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.SendGoodsData
import ui.binding.AvatarItemBinding
import app.click2.ClickDispatcher
import app.util3.ViewScreenUtils

class SendGoodsAdapter(list: ArrayList<SendGoodsData?>?,
                       val sourceTag: String?
) : BaseListAdapter<SendGoodsData?>(list) {

    /**
     * Null items get type 1 and all others type 2. onCreateViewHolder treats any type other than 1
     * as a goods row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] == null) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 1) {
            val binding = ItemMoreGoodsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MoreViewHolder(binding)
        }

        val binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    inner class GoodsViewHolder(val binding: AvatarItemBinding) : BaseViewHolder2<SendGoodsData?>(binding.root) {

        override fun bind(item: SendGoodsData?) {
            val entry = item
            if (entry != null) {

                val goods = entry.goods
                // An entry whose goods is null leaves the holder as it was.
                if (goods == null) return

                val position = bindingAdapterPosition
                // Only the first row gets a 16dp start padding. Every row keeps 4dp on the end
                // side.
                if (position == 0) {
                    itemView.setPadding(ViewScreenUtils.dpToPx(16), 0, ViewScreenUtils.dpToPx(4), 0)
                } else {
                    itemView.setPadding(ViewScreenUtils.dpToPx(0), 0, ViewScreenUtils.dpToPx(4), 0)
                }

                // A new listener is set per bind, so a recycled holder opens its current goods.
                binding.root.setOnClickListener(GoodsClickListener(goods, 1))

                var imgUrl = ""
                val images = goods.imageList
                if (!images.isNullOrEmpty()) {
                    val image = images.first()
                    imgUrl = image.fileUrl
                }

                // A non-empty video cover wins over the first image. With neither, the URL stays
                // empty.
                val video = goods.video
                if (video != null && !video.coverUrl.isNullOrEmpty()) {
                    imgUrl = video.coverUrl
                }

                binding.imageView.load(
                    ViewScreenUtils.resizeImageUrlForScreen(
                        1,
                        imgUrl
                    )
                ) {
                    placeholder(R.drawable.bg_default_atlas)
                    error(R.drawable.bg_default_atlas)
                }

                val status = goods.status
                val nameView = binding.nameView
                // Only status 60 shows the success label and background. Every other status shows
                // failure.
                if (status == 60) {
                    nameView.setText(R.string.send_success_title)
                    nameView.setBackgroundResource(R.drawable.bg_send_success)
                } else {
                    nameView.setText(R.string.send_fail_title)
                    nameView.setBackgroundResource(R.drawable.bg_send_fail)
                }
            }
        }
    }

    inner class MoreViewHolder(val binding: ItemMoreGoodsCardBinding) : BaseViewHolder2<SendGoodsData?>(binding.root) {


        override fun bind(item: SendGoodsData?) {
            // The more card ignores its item and dispatches with 25 and this adapter.
            binding.root.setOnClickListener(ClickDispatcher(25, this@SendGoodsAdapter))
        }
    }

}
