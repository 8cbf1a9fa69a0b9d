/*
 * Builds a PostGoods from received goods data, copying sender, goods id, content and order id
 * directly and choosing a single cover image.
 */
package app.community.ui

import com.norritix.zp.data.model.PostGoods
import com.norritix.zp.data.model.ReceiveGoodsData

class ReceiveGoodsMapper(val receiveData: ReceiveGoodsData) {
    fun toPostGoods(): PostGoods {
        // Example: images [a, b] with video cover v give v, images [a, b] with no video cover give
        // a, and no images and no video cover give an empty string.
        val cover = when {
            receiveData.goods.imageList?.isNotEmpty() == true -> receiveData.goods.imageList!!.first().fileUrl
            else -> ""
        }
        // A video cover takes precedence over the first image
        val finalCover = if (!receiveData.goods.video?.coverUrl.isNullOrEmpty()) {
            receiveData.goods.video!!.coverUrl!!
        } else cover
        return PostGoods(
            receiveData.sender,
            finalCover,
            receiveData.goods.goodsId,
            receiveData.goods.content,
            receiveData.orderId
        )
    }
}
