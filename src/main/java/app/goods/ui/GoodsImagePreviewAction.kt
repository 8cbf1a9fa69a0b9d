/*
 * Callback that receives the tapped image position. It opens a preview of all the goods' image
 * file URLs, starting at that position.
 */
package app.goods.ui

import app.util2.PreviewHelper
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsImagePreviewAction(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment2
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val imageList = goodsDetail.imageList?.map { it.fileUrl }
        // A null or empty image list opens nothing.
        if (imageList.isNullOrEmpty()) {
            return
        }
        PreviewHelper.openPreview2(fragment.requireActivity(), imageList, position)
    }
}
