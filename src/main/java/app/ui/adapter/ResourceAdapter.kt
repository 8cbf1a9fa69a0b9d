/*
 * Shows picked media for publishing. Each row loads a thumbnail from either a remote URL or a
 * local file, and videos get a play icon. The first row, when it is an image, also shows the main
 * view.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.resizeImageUrlForScreen
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import java.io.File
import com.norritix.zp.databinding.PublishResourceItemBinding as ListPageBinding

class ResourceAdapter : BaseListAdapter<ResourceBean>(null) {

    val emptyCallback = {}

    /** A tap on the row at [position]: runs emptyCallback like the holder's hint view. */
    fun onItemClick(position: Int) = emptyCallback()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder2<ResourceBean> {
        val binding = ListPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResourceViewHolder(binding)
    }

    inner class ResourceViewHolder(
        val binding: ListPageBinding
    ) :
        BaseViewHolder2<ResourceBean>(binding.root) {

        override fun bind(item: ResourceBean) {
            // A tap on the hint view goes through multiClick before it reaches emptyCallback.
            binding.hintView.setOnClickListener {
                multiClick { emptyCallback.invoke() }
            }
            // Videos show their gifPath preview, with an empty path when gifPath is null, and
            // images use imagePath.
            val imagePath = if (item.isVideo) item.gifPath ?: "" else item.imagePath

            // The scheme test reads the chosen path. Remote URLs are resized for the screen, and
            // anything else is opened as a local file.
            if (imagePath.startsWith("http")) {
                // Both branches use no_default as the placeholder and the error image.
                binding.photo.load(resizeImageUrlForScreen(1, imagePath)) {
                    placeholder(R.drawable.no_default)
                    error(R.drawable.no_default)
                }
            } else {
                binding.photo.load(File(imagePath)) {
                    placeholder(R.drawable.no_default)
                    error(R.drawable.no_default)
                }
            }
            // bindingAdapterPosition is read at bind time, so only the row that is currently first
            // gets the main view, and never when it is a video.
            binding.main.isVisible = bindingAdapterPosition == 0 && !item.isVideo
            binding.playIcon.isVisible = item.isVideo
        }
    }
}
