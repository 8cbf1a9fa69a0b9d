package app.zp.datasource

import com.norritix.zp.data.model.GetReceiveGoodsListParam

suspend fun BaseServiceDataSource.getReceiveGoodsList(
    pageNo: Int,
    keyword: String,
    pageSize: Int,
    status: Int?
): Any? {
    // These are positional, so the order must match the constructor; status may be null.
    val param = GetReceiveGoodsListParam(
        pageNo,
        keyword,
        pageSize,
        status
    )
    val request = util.getZpRequest(param, false)
    return service.getReceiveGoodsList(request)
}
