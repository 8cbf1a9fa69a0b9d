/*
 * Wraps goodsId in GoodsIdParam, builds a request with getZpRequest and sends it to
 * cancelGoodsAnonymous.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsIdParam

suspend fun CancelGoodsAnonymousSuspend(goodsId: String, dataSource: ZpDataSource) =
    dataSource.service.cancelGoodsAnonymous(
        dataSource.util.getZpRequest(
            GoodsIdParam(goodsId),
            false
        )
    )
