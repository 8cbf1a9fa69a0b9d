package app.click

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click2.ClickDispatcher
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import coil.request.ImageRequest
import app.util3.ViewScreenUtils
import com.norritix.zp.data.model.ReceiveGoodsData
import imageload.ImageLoaders
import ui.binding.SendGoodsItemBinding

class ReceiveGoodsAdapter :
    BaseDiffListAdapter<ReceiveGoodsData>(diffCallback) {

    companion object {
        /**
         * A single callback instance is shared by every ReceiveGoodsAdapter.
         */
        val diffCallback = ReceiveGoodsDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = SendGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ReceiveGoodsViewHolder(b)
    }

    inner class ReceiveGoodsViewHolder(val binding: SendGoodsItemBinding) :
        BaseViewHolder2(binding.root) {
        override fun bind(item: Any?) {
            item as ReceiveGoodsData
            val goods = item.goods
            val image = if (item.goods.imageList.isNullOrEmpty()) {
                ""
            } else {
                item.goods.imageList.first().fileUrl
            }
            // Same preference as SendGoodsAdapter: the video cover comes first, then the first
            // image, then an empty string.
            val cover = if (item.goods.video?.coverUrl.isNullOrEmpty()) {
                ""
            } else {
                item.goods.video?.coverUrl
            }
            val imageUrl = if (cover.isNullOrEmpty()) {
                image
            } else {
                cover
            }
            val icon = binding.icon
            val url = ViewScreenUtils.resizeImageUrlForScreen(1, imageUrl)
            val imageLoader = ImageLoaders.imageLoader(icon.context)
            val request = ImageRequest.Builder(icon.context)
            request.data = url
            imageLoader.enqueue(request.target(icon).placeholder(2131231361).error(2131231361).build())
            binding.content.text = goods.content
            // sender may be null, in which case avatar, frame and nickname all get null.
            // toSmallImageUrl runs only for a non-null avatar.
            binding.avatar.loadAvatar(
                item.sender?.avatar?.let { ViewScreenUtils.toSmallImageUrl(it) },
                item.sender?.avatarFrame
            )
            binding.nickname.text = item.sender?.nickname
            // This adapter never changes the userInfo row's visibility, so the row stays as the
            // layout sets it.
            binding.action.setOnClickListener(
                ClickDispatcher(11, goods)
            )
        }
    }

}
