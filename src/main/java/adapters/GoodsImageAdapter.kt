package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import app.util3.ViewScreenUtils
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.databinding.ItemBookCoverBinding

/**
 * 图书详情 封面：the book's first picture (or its video cover) across the screen, as tall as it is
 * wide for a square picture and 4:3 tall for a portrait one.
 */
class GoodsImageAdapter(
    private val goods: GoodsDetailData,
    private val screenWidth: Int
) : SingleItemAdapter() {

    class CoverViewHolder(val binding: ItemBookCoverBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CoverViewHolder(ItemBookCoverBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cover = (holder as CoverViewHolder).binding.bookCover
        val image = goods.imageList?.firstOrNull()
        // Orientation 2 is a portrait picture; any other value is shown square.
        val height = if (image?.orientation == 2) screenWidth * 4 / 3 else screenWidth
        cover.layoutParams = cover.layoutParams.apply { this.height = height }
        val url = image?.fileUrl ?: goods.video?.coverUrl
        cover.load(ViewScreenUtils.resizeImageUrlForScreen(1, url)) {
            placeholder(R.drawable.bg_image_placeholder_rectangle)
            error(R.drawable.bg_image_placeholder_rectangle)
        }
    }
}
