/*
 * Builds the same request as getGoodsDetail, except that GoodsDetailParam carries isSimple = 1,
 * and sends it to service.getSimpleGoodsDetail.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsDetailParam

suspend fun getSimpleGoodsDetail(
    goodsId: String,
    dataSource: ServiceBundle
) = dataSource.service.getSimpleGoodsDetail(
    dataSource.util.getZpRequest(GoodsDetailParam(goodsId, isSimple = 1), false)
)
