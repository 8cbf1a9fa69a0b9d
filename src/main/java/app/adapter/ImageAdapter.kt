/*
 * Shows a list of image URL strings as thumbnails, each row a single ShapeableImageView into which
 * Coil loads the image asynchronously.
 */
package app.adapter

import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import util.screenWidth
import util.toSmallImageUrl2
import com.norritix.zp.databinding.ItemComplaintImageBinding

class ImageAdapter : BaseListAdapter<String>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493021, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must itself be the ShapeableImageView, and the binding is built
        // directly on it.
        val imageView = view as ShapeableImageView
        val binding = ItemComplaintImageBinding.bind(imageView)
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(val binding: ItemComplaintImageBinding) : BaseViewHolder2<String>(binding.root as ShapeableImageView) {

        override fun bind(item: String) {
            val img = binding.img as ShapeableImageView
            // Asks for a thumbnail a quarter of the screen width wide, e.g. 270 for a width of
            // 1080.
            val url = toSmallImageUrl2(screenWidth() / 4, null, item)
            val imageLoader = coil.Coil.imageLoader(img.context)
            val request = coil.request.ImageRequest.Builder(img.context)
            request.data(url)
            // The same drawable serves as the placeholder and the error image, so a failed load
            // looks the same as one still in progress.
            imageLoader.enqueue(request.target(img).placeholder(2131231361).error(2131231361).build())
        }
    }
}
