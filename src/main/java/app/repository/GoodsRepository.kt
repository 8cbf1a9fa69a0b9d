package app.repository

import app.zp.datasource.*
import datasource.ZpDataSource
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.PublishGoodsResultData
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.Video
import com.norritix.zp.data.model.ZpResponse
import result.Result2
import zp.network.NetworkUtils

/**
 * Publishes goods remotely and, on success only, clears the local goods table.
 */
class GoodsRepository(
    val api: ZpDataSource,
    val database: ZpDatabase,
) {
    suspend fun publishGoods(
        title: String,
        description: String,
        video: Video?,
        images: List<Image>,
        category: String,
        brand: String,
        price: Int,
        quantity: Int,
        condition: String,
        deliveryType: Int,
        address: SimpleAddress?,
        phone: String?,
        status: Int,
        tags: List<String>,
        sortOrder: Int
    ): Result2<ZpResponse<PublishGoodsResultData>> {
        val result = NetworkUtils.commonApiCall {
            api.publishGoods(
                title = title,
                description = description,
                video = video,
                images = images,
                category = category,
                brand = brand,
                price = price,
                quantity = quantity,
                condition = condition,
                deliveryType = deliveryType,
                address = address,
                phone = phone,
                status = status,
                tags = tags,
                sortOrder = sortOrder
            )
        }
        // Any non-Success result leaves the local goods data untouched.
        if (result is Result2.Success) {
            // 发布成功后清理本地商品数据
            database.goodsDao().clearAll()
        }
        // The call's result is returned either way, so callers see the same outcome the cleanup
        // was based on.
        return result
    }
}
