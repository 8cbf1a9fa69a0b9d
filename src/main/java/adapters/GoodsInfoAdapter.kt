/*
 * A one-row section of the book detail list that binds the GoodsDetailData it was constructed
 * with. Each bind builds a fresh ImageListAdapter over a copy of the picture list. The grid's taps
 * are routed through clickAction, so the caller can assign the action before or after the row is
 * bound.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.datastore.DataStoreExt
import app.paging.SingleItemAdapter
import app.ui.adapter.ImageListAdapter
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.databinding.ItemBookInfoBinding

/**
 * 图书详情 信息：title, price in love value, quality and heat, and the book's pictures in three columns.
 * A tap on a picture calls [clickAction] with its position (read at tap time).
 */
class GoodsInfoAdapter(private val goods: GoodsDetailData) : SingleItemAdapter() {

    /**
     * The default is a no-op, so taps before a caller assigns an action do nothing.
     */
    var clickAction: (Int) -> Unit = {}

    class InfoViewHolder(val binding: ItemBookInfoBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        InfoViewHolder(ItemBookInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as InfoViewHolder).binding
        val context = requireContext()
        binding.bookTitle.text = goods.content
        binding.bookPrice.text = context.getString(R.string.goods2_book_price, goods.price)
        binding.bookQuality.text = goods.qualityLevel
        val heatNum = goods.heat.heatNum
        /**
         * A null heatNum hides the heat text and also sets it to null.
         */
        binding.bookHeat.isVisible = heatNum != null
        binding.bookHeat.text = heatNum?.let { context.getString(R.string.goods2_book_heat, DataStoreExt.formatHeatNum(it)) }
        /**
         * A null imageList becomes empty. The grid is then hidden, but an empty adapter is still
         * attached.
         */
        val images = goods.imageList.orEmpty()
        binding.bookImages.isVisible = images.isNotEmpty()
        /**
         * A copy, so later changes to goods.imageList do not reach the grid.
         */
        val imageAdapter = ImageListAdapter(ArrayList(images))
        imageAdapter.onItemClickListener = { _, imagePosition, _ -> clickAction(imagePosition) }
        binding.bookImages.adapter = imageAdapter
    }
}
