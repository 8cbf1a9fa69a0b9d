/*
 * Binds a list of Image items into rows whose picture takes a per-item aspect ratio and is loaded
 * from fileUrl. Each bind rewrites the ratio constraint on rootLayout before it starts the image
 * load.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.Image
import com.norritix.zp.databinding.ItemImageListBinding as ChooseMenuBinding

/**
 * 单个图片列表
 */
class ImageListAdapter(
    data: ArrayList<Image>,
) : BaseListAdapter<Image>(data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ChooseMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(binding)
    }

    class ImageViewHolder(
        val binding: ChooseMenuBinding
    ) : BaseViewHolder2<Image>(binding.root) {
        override fun bind(item: Image) {
            binding.run {
                // An orientation of 1 gives a square; any other value gives 3:4.
                val ratio = if (item.orientation == 1) {
                    "1:1"
                } else {
                    "3:4"
                }
                ConstraintSet().run {
                    clone(binding.rootLayout)
                    // The h prefix makes the height follow the width, so a 300 px wide image at
                    // 3:4 is 400 px tall. Setting the ratio on every bind stops a reused row from
                    // keeping the previous item's ratio.
                    setDimensionRatio(image.id, "h,$ratio")
                    applyTo(binding.rootLayout)
                }
                // The same drawable shows while loading and when loading fails.
                image.load(item.fileUrl) {
                    placeholder(R.drawable.ic_su7)
                    error(R.drawable.ic_su7)
                }
            }
        }
    }
}
