/*
 * Packs the id list and the nullable categoryId into GoodsIdListParam without checks, so an empty
 * list is forwarded too, then calls service.deleteGoods.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsIdListParam

suspend fun deleteGoods(
    goodsIds: List<String>,
    categoryId: Int?,
    dataSource: ServiceBundle
) = dataSource.service.deleteGoods(
    dataSource.util.getZpRequest(
        GoodsIdListParam(goodsIds, categoryId),
        false
    )
)
