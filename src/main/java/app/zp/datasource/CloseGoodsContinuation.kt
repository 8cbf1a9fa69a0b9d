package app.zp.datasource

import com.norritix.zp.data.model.GoodsIdListParam

suspend fun BaseServiceDataSource.closeGoods(goodsIds: List<String>): Any? {
    // The second field is always null here; only the ids are sent.
    val param = GoodsIdListParam(goodsIds, null)
    val request = util.getZpRequest(param, false)
    return service.closeGoods(request)
}
