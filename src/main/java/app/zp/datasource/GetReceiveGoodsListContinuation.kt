/*
 * Loads one page of received goods, filtered by keyword and an optional status.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.ReceiveGoodsListData
import com.norritix.zp.data.model.GetReceiveGoodsListParam

suspend fun BaseServiceDataSource.getReceiveGoodsList(
    pageNo: Int,
    keyword: String,
    pageSize: Int,
    status: Int?
): Response<ZpResponse<ReceiveGoodsListData>> {
    // The fields are passed in the order of the signature. A null status is handed on as is, and
    // no status filter is set here.
    val param = GetReceiveGoodsListParam(
        pageNo,
        keyword,
        pageSize,
        status
    )
    val request = util.getZpRequest(param, false)
    return service.getReceiveGoodsList(request)
}
