/*
 * Opens an image preview at the clicked position, built from the fileUrl of each imageList entry;
 * a null or empty list makes the click do nothing.
 */
package app.goods.ui

import app.util2.PreviewHelper
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsImageClickHandler(private val goodsDetailData: GoodsDetailData, private val fragment: GoodsDetailFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        val urlList = goodsDetailData.imageList?.map { it.fileUrl }
        if (!urlList.isNullOrEmpty()) {
            PreviewHelper.openPreview2(
                fragment.requireActivity(), urlList, position)
        }
    }
}
