/*
 * Fetches one page of appeals filtered by keyword, with both values carried in a single
 * GetListParam.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.AppealListData
import com.norritix.zp.data.model.GetListParam

suspend fun BaseServiceDataSource.getAppealList(pageNo: Int, keyword: String): Response<ZpResponse<AppealListData>> {
    val param = GetListParam(pageNo, keyword)
    // The request is built with false as the second argument to getZpRequest.
    val request = util.getZpRequest(param, false)
    return service.getAppealList(request)
}
