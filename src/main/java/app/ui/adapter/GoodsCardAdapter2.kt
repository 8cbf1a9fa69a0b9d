/*
 * Binds each GoodsData item into a small goods card. GoodsCardAdapter2 inflates the card layout,
 * and GoodsViewHolder fills it on every bind. The holder sets padding by position, picks one cover
 * URL from three possible sources and loads it through resizeImageUrlForScreen. It then fills the
 * title and the user area, showing an anonymous user when the goods has no user.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.dpToPx
import app.util3.resizeImageUrlForScreen
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsData
import com.norritix.zp.databinding.ItemGoodsCardSmallBinding

class GoodsCardAdapter2 : BaseListAdapter<GoodsData>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGoodsCardSmallBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodsViewHolder(binding)
    }

    class GoodsViewHolder(val binding: ItemGoodsCardSmallBinding) : BaseViewHolder2<Any>(binding.root) {

        override fun bind(data: Any) {
            data as GoodsData
            // Padding is set again on every bind, so a recycled view gets the extra 10dp left
            // inset only at position 0; the right inset is 10dp everywhere.
            if (bindingAdapterPosition == 0) {
                itemView.setPadding(10.dpToPx(), 0, 10.dpToPx(), 0)
            } else {
                itemView.setPadding(0.dpToPx(), 0, 10.dpToPx(), 0)
            }

            val item = data.goods
            // The first match wins: a non-blank coverUrl, then a non-empty video cover, then the
            // first image's fileUrl, and otherwise an empty string.
            val imageUrl = if (!data.coverUrl.isNullOrBlank()) {
                data.coverUrl
            } else {
                var media = ""
                val imageList = item.imageList
                if (!imageList.isNullOrEmpty()) {
                    media = imageList.first().fileUrl
                }
                // 视频封面优先于图片
                val videoCover = item.video?.coverUrl
                if (!videoCover.isNullOrEmpty()) {
                    media = videoCover
                }
                media
            }

            binding.cover.load(resizeImageUrlForScreen(1, imageUrl)) {
                placeholder(R.drawable.bg_image_placeholder_rectangle)
                error(R.drawable.bg_image_placeholder_rectangle)
            }

            val title= if (!data.title.isNullOrBlank()) data.title else item.content
            binding.title.text = title
            item.user?.run {
                binding.userInfo.setUser(this, true)
            } ?: binding.userInfo.setAnonymousUser2()
        }
    }
}
