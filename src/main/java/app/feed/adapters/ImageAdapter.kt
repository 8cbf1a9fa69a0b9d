/*
 * Lists post images through BaseListAdapter. onCreateViewHolder inflates a FrameLayout row and
 * requires its ShapeableImageView. ImageViewHolder.bind loads the image URL with Coil and sets the
 * row's vertical margins.
 */
package app.feed.adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewScreenUtils
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.Image
import com.norritix.zp.databinding.ItemPostImageBinding as ChooseMenuBinding

class ImageAdapter(list: ArrayList<Image>) : BaseListAdapter<Image>(list) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493057, parent, false)
        val layout = view as FrameLayout
        val image = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296806) as ShapeableImageView?
        if (image == null) {
            val resourceName = view.resources.getResourceName(2131296806)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root FrameLayout is passed twice, as the binding's root and as its second field.
        return ImageViewHolder(ChooseMenuBinding(layout, layout, image))
    }

    class ImageViewHolder(
        val binding: ChooseMenuBinding
    ) : BaseViewHolder2<Any?>(binding.root as FrameLayout) {
        override fun bind(item: Any?) {
            // Throws ClassCastException if the list holds anything but Image.
            val data = item as Image
            (binding.image as ShapeableImageView).load(data.fileUrl) {
                // The same placeholder shows while loading and when loading fails.
                placeholder(R.drawable.box_placeholder)
                error(R.drawable.box_placeholder)
            }
            val params = (binding.root as FrameLayout).layoutParams as ViewGroup.MarginLayoutParams
            // Only this adapter's first image, when it sits at position 1 of the enclosing
            // adapter, also gets a 10 dp top margin. For example, with one row ahead of the
            // images, the first image gets 10 dp above and below, and the rest get 10 dp below
            // only.
            if (bindingAdapterPosition == 0 && absoluteAdapterPosition == 1) {
                params.setMargins(0, ViewScreenUtils.dpToPx(10), 0, ViewScreenUtils.dpToPx(10))
            }else {
                // Setting the top margin back to 0 clears the extra margin a recycled holder may
                // still carry.
                params.setMargins(0, 0, 0, ViewScreenUtils.dpToPx(10))
            }
        }
    }
}
