package app.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import coil.request.ImageRequest
import app.util3.ViewScreenUtils
import com.norritix.zp.data.model.SendGoodsData
import imageload.ImageLoaders
import ui.binding.SendGoodsItemBinding

class SendGoodsAdapter(val mode: Int) :
    BaseDiffListAdapter<SendGoodsData>(diffCallback) {

    companion object {
        /**
         * A single callback instance is shared by every SendGoodsAdapter.
         */
        val diffCallback = SendGoodsDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val b = SendGoodsItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SendGoodsViewHolder(b)
    }

    inner class SendGoodsViewHolder(val binding: SendGoodsItemBinding) :
        BaseViewHolder2(binding.root) {
        override fun bind(item: Any?) {
            item as SendGoodsData
            val goods = item.goods
            val image = if (item.goods.imageList.isNullOrEmpty()) {
                ""
            } else {
                item.goods.imageList.first().fileUrl
            }
            // The video cover wins over the first image. With no cover and an empty image list, an
            // empty string is passed on to resizeImageUrlForScreen.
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
            imageLoader.enqueue(request.target(icon).placeholder(2131231232).error(2131231232).build())
            binding.content.text = goods.content
            // Mode 40 hides the receiver row. Visibility is set on both paths because holders are
            // reused across rows.
            if (mode == 40) {
                binding.userInfo.visibility = View.GONE
            } else {
                binding.userInfo.visibility = View.VISIBLE
                // receiver is read without null checks here, unlike sender in ReceiveGoodsAdapter.
                binding.avatar.loadAvatar(
                    ViewScreenUtils.toSmallImageUrl(item.receiver.avatar),
                    item.receiver.avatarFrame
                )
                binding.nickname.text = item.receiver.nickname
            }
            binding.action.setOnClickListener(GoodsClickListener(goods, 0))
        }
    }

}
