/*
 * Copies fifteen listing values into PublishGoodsParam, lets getZpRequest wrap it with false as
 * the second argument, and sends the result to publishGoods, whose return type becomes this
 * function's.
 */
package app.zp.datasource

import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.PublishGoodsParam
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.Video

/**
 * Values go to PublishGoodsParam by position, so this parameter list and that constructor must be
 * reordered together; several neighbours share a type (price, originalPrice, quantity), so a swap
 * would still compile. No value is checked here.
 */
suspend fun PublishGoodsSuspend(
    title: String,
    description: String,
    video: Video,
    images: List<Image>,
    category: String,
    brand: String,
    price: Int,
    originalPrice: Int,
    condition: String,
    quantity: Int,
    address: SimpleAddress,
    contactPhone: String,
    deliveryType: Int,
    tags: List<String>,
    status: Int,
    dataSource: ZpDataSource
) = dataSource.service.publishGoods(
    dataSource.util.getZpRequest(
        PublishGoodsParam(
            title,
            description,
            video,
            images,
            category,
            brand,
            price,
            originalPrice,
            condition,
            quantity,
            address,
            contactPhone,
            deliveryType,
            tags,
            status
        ),
        false
    )
)
