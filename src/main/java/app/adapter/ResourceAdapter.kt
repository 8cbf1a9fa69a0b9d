/*
 * Shows the pictures picked for upload, mixing remote images, local files and an add-picture
 * placeholder item whose imagePath starts with "-10000". Each bind chooses the image source from
 * the path prefix and loads it with Coil. The delete handler removes the row, and if no
 * placeholder is left it puts one back at the front. The items list and removeItem come from
 * BaseListAdapter, and this class changes the list directly and sends its own notify calls.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.databinding.ResourceItemBinding
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.data.bean.ResourceBean
import java.io.File
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import util.screenWidth
import util.toSmallImageUrl2

class ResourceAdapter : BaseListAdapter<ResourceBean>(null) {

    val emptyAction: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493023, parent, false)
        // missingId names the child about to be looked up, so the exception below reports the
        // first one that is absent.
        var missingId = 2131296340
        if (ViewBindings.findChildViewById(view, 2131296340) as ImageView? != null) {
            missingId = 2131296341
            val addPictureLayout = ViewBindings.findChildViewById(view, 2131296341) as ConstraintLayout?
            if (addPictureLayout != null) {
                missingId = 2131296342
                if (ViewBindings.findChildViewById(view, 2131296342) as TextView? != null) {
                    missingId = 2131296601
                    val deleteImg = ViewBindings.findChildViewById(view, 2131296601) as ImageView?
                    if (deleteImg != null) {
                        missingId = 2131297140
                        val photo = ViewBindings.findChildViewById(view, 2131297140) as ShapeableImageView?
                        if (photo != null) {
                            // The binding is built from the inflated view with no cast, so the
                            // root's type is not checked here.
                            val binding = ResourceItemBinding.bind(view)
                            return ResourceViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    inner class ResourceViewHolder(val binding: ResourceItemBinding) : BaseViewHolder2<ResourceBean>(binding.root) {

        override fun bind(item: ResourceBean) {
            // The handler is set again on every bind and reads bindingAdapterPosition when the
            // click happens, so it removes the row where the holder sits now.
            binding.source.setOnClickListener {
                removeItem(bindingAdapterPosition)
                // A full list had dropped the add placeholder; it comes back in front once there is room.
                if (items.none { it.imagePath.startsWith("-10000") }) {
                    // Inserting at index 0 shifts every other row down by one;
                    // notifyItemInserted(0) tells the RecyclerView about that shift without
                    // rebinding every row.
                    items.add(0, ResourceBean("-10000"))
                    notifyItemInserted(0)
                }
            }
            // Visibility is set in all three branches because holders are recycled between
            // placeholder rows and photo rows.
            val addPicture: View = binding.firstPickerLayout
            // 添加图片的占位项
            if (item.imagePath.startsWith("-10000")) {
                addPicture.visibility = View.VISIBLE
            } else if (item.imagePath.startsWith("http")) {
                addPicture.visibility = View.GONE
                val photo = binding.photo
                val url = toSmallImageUrl2(screenWidth() / 4, null, item.imagePath)
                val imageLoader = coil.Coil.imageLoader(photo.context)
                val request = coil.request.ImageRequest.Builder(photo.context)
                request.data(url)
                imageLoader.enqueue(request.target(photo).placeholder(2131231361).error(2131231361).build())
            } else {
                addPicture.visibility = View.GONE
                val photo = binding.photo
                // A relative or missing file ends in the error drawable, which is the same image
                // as the placeholder.
                val file = File(item.imagePath)
                val imageLoader = coil.Coil.imageLoader(photo.context)
                val request = coil.request.ImageRequest.Builder(photo.context)
                request.data(file)
                imageLoader.enqueue(request.target(photo).placeholder(2131231361).error(2131231361).build())
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
