/*
 * Fetches the full goods detail, passing null as the second GoodsDetailParam argument where the
 * simple variant passes isSimple = 1.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsDetailParam

suspend fun getGoodsDetail(
    goodsId: String,
    dataSource: ServiceBundle
) = dataSource.service.getGoodsDetail(
    dataSource.util.getZpRequest(GoodsDetailParam(goodsId, null), false)
)
