/*
 * Invoking it wraps the goods id in a request and returns whatever the service's createGoodsOrder
 * call gives back.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsIdParam

class CreateGoodsOrderLambda(
    private val goodsId: String,
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(GoodsIdParam(goodsId), false)
            it.service.createGoodsOrder(zpRequest)
        }
}
