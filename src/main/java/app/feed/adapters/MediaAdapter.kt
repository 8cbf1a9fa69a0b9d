/*
 * Lists media for a post being edited: an item with a blank imagePath becomes the add tile, and
 * any other item becomes an image tile with a remove button and a label. getItemViewType picks
 * view type 1 or 2 from the path, and onCreateViewHolder inflates the matching layout.
 * ImageViewHolder loads the picture and wires the remove button back to the adapter through
 * ActionClickListener. The label on image tiles depends on where the add tile sits, so it is
 * worked out from the whole items list on each bind.
 */
package app.feed.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.ItemMediaImageBinding as ComplaintRecordBinding
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.databinding.ItemMediaAddBinding as HintBinding
import app.comment.ActionClickListener
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.dpToPx
import app.util3.resizeImageUrlForScreen
import java.io.File

class MediaAdapter : BaseListAdapter<ResourceBean>(null) {

    var onAddClick: () -> Unit = {}

    /**
     * Runs after an image was taken out with its remove button (ActionClickListener kind 1), so
     * the host can put the add tile back.
     */
    @JvmField
    var onSelectionChanged: () -> Unit = {}

    /**
     * Example: a list holding a blank path followed by two file paths gives the types 1, 2, 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].imagePath.isBlank()) {
            1
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(2131493059, parent, false)
            // Tracks which lookup is running, so the exception reports the view that could not be
            // found.
            var missingId = 2131296340
            val image = ViewBindings.findChildViewById(view, 2131296340) as ImageView?
            if (image != null) {
                missingId = 2131296342
                val text = ViewBindings.findChildViewById(view, 2131296342) as TextView?
                if (text != null) {
                    val binding = HintBinding(view as ConstraintLayout, image, text)
                    return ImageTextViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            // Every type other than 1 gets the image layout, so only types 1 and 2 are expected.
            val view = LayoutInflater.from(parent.context).inflate(2131493060, parent, false)
            var missingId = 2131296601
            val source = ViewBindings.findChildViewById(view, 2131296601) as ImageView?
            if (source != null) {
                missingId = 2131296970
                val main = ViewBindings.findChildViewById(view, 2131296970) as TextView?
                if (main != null) {
                    missingId = 2131297140
                    val photo = ViewBindings.findChildViewById(view, 2131297140) as ShapeableImageView?
                    if (photo != null) {
                        val binding = ComplaintRecordBinding(view as ConstraintLayout, source, main, photo)
                        return ImageViewHolder(binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

    }

    inner class ImageViewHolder(private val binding: ComplaintRecordBinding) :
        BaseViewHolder2<ResourceBean>(binding.root) {

        override fun bind(item: ResourceBean) = binding.run {
            if (bindingAdapterPosition == 0) {
                // Only the tile at position 0 gets a 16dp left inset, and every tile keeps 4dp on
                // the right.
                itemView.setPadding(dpToPx(16), 0, dpToPx(4), 0)
            } else {
                itemView.setPadding(dpToPx(0), 0, dpToPx(4), 0)
            }
            // A new listener is set on each bind, and it carries this adapter, action kind 1 and
            // this holder.
            source.setOnClickListener(ActionClickListener(this@MediaAdapter, 1, this@ImageViewHolder))
            // Remote paths are resized for a one-column layout before loading, and anything else
            // is treated as a local file path.
            if (item.imagePath.startsWith("http")) {
                val temp =
                    resizeImageUrlForScreen(columnCount = 1, imageURL = item.imagePath)
                photo.load(temp) {
                    error(2131231361)
                    placeholder(2131231361)
                }
            } else {
                photo.load(File(item.imagePath)) {
                    error(2131231361)
                    placeholder(2131231361)
                }
            }
            // the "add" item has a blank path and takes the first position
            val hasAdd = items.any { it.imagePath.isBlank() }
            if (hasAdd) {
                // The label shows on the first image only: with the add tile in front that is
                // position 1, otherwise position 0.
                main.isVisible = bindingAdapterPosition == 1
            } else {
                main.isVisible = bindingAdapterPosition == 0
            }
        }
    }

    inner class ImageTextViewHolder(binding: HintBinding) :
        BaseViewHolder2<ResourceBean>(binding.root)

}
