/*
 * Shows one goods item in a RecyclerView. The holder is inflated once, and the code checks that
 * its three child views are present. Each bind then picks a cover image URL, loads it into the
 * cover view, fills the title and user block, and attaches a click handler. The adapter keeps one
 * GoodsData for its whole life, so every bind reads the object passed to the constructor.
 */
package adapter2

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.click.GoodsClickListener
import app.paging.SingleItemAdapter
import app.util3.ViewScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.data.model.GoodsData
import com.norritix.zp.view.CommonListUserInfoView
import imageload.ImageLoaders
import imagerequest.LoadRequest
import com.norritix.zp.databinding.ItemSearchGoodsBinding
import viewinflate.BuilderAppender

class GoodsAdapter(val goodsData: GoodsData) : SingleItemAdapter() {

    class GoodsViewHolder(val binding: ItemSearchGoodsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BuilderAppender.inflate(parent, "parent", 2131493034, parent, false)
        /**
         * missingId moves forward before each lookup. If a lookup returns null, the exception at
         * the end names the view that was absent, not the first one checked.
         */
        var missingId = 2131296560
        val cover = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296560) as ShapeableImageView?
        if (cover != null) {
            missingId = 2131297058
            val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297058) as TextView?
            if (titleText != null) {
                missingId = 2131297629
                val userInfo = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297629) as CommonListUserInfoView?
                if (userInfo != null) {
                    // This line is reached only when all three child views were found. Any other
                    // path falls through to the throw below.
                    val binding = ItemSearchGoodsBinding.bind(view)
                    return GoodsViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GoodsViewHolder
        val goodsData = goodsData

        val goods = goodsData.goods
        // A non-blank coverUrl on the data is used as is. Otherwise the first image's fileUrl is
        // used, and the video's cover replaces it when that cover is non-empty. For example, with
        // a blank coverUrl, images [a, b] and video cover v, the result is v. With no images and
        // no video cover, the result is an empty string.
        val goodsImageUrl: String? = if (goodsData.coverUrl.isNullOrBlank()) {
            val imageList = goods.imageList
            var imageUrl: String? = if (!imageList.isNullOrEmpty()) imageList.first().fileUrl else ""
            // A video cover takes precedence over the first image
            val video = goods.video
            if (video?.coverUrl?.isNotEmpty() == true) {
                imageUrl = video.coverUrl
            }
            imageUrl
        } else {
            goodsData.coverUrl
        }

        val binding = holder.binding
        val cover = binding.cover as ShapeableImageView
        // The chosen URL, which may be empty, is resized for the screen before loading. The same
        // drawable is used as both placeholder and error image, so a failed load looks the same as
        // one still loading.
        val imageUrl = ViewScreenUtils.resizeImageUrlForScreen(1, goodsImageUrl)
        val imageLoader = ImageLoaders.imageLoader(cover.context)
        val request = LoadRequest.Builder(cover.context)
        request.data = imageUrl
        imageLoader.enqueue(request.target(cover).placeholder(2131231232).error(2131231232).build())
        (binding.nameText as TextView).text =
            if (goodsData.title.isNullOrBlank()) goods.content else goodsData.title

        // Every bind sets the user block in one of the two branches, so a recycled holder never
        // shows the previous item's user.
        val goodsUser = goods.user
        val userInfo = binding.userInfo as CommonListUserInfoView
        if (goodsUser != null) {
            userInfo.setUser(goodsUser, true)
        } else {
            userInfo.setAnonymousUser2()
        }

        // A new listener is set on every bind, so a click always refers to the goods from the
        // latest bind.
        holder.itemView.setOnClickListener(GoodsClickListener(goods, 2))
    }

}
