/*
 * Asks the server to close a batch of goods, with every id in one param and the Retrofit Response
 * handed back unchecked.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.GoodsIdListParam

suspend fun BaseServiceDataSource.closeGoods(goodsIds: List<String>): Response<ZpResponse<Any>> {
    val param = GoodsIdListParam(goodsIds, null)
    val request = util.getZpRequest(param, false)
    return service.closeGoods(request)
}
