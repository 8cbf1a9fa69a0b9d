package app.zp.datasource

import com.norritix.zp.data.model.GetListParam

suspend fun BaseServiceDataSource.getAppealList(pageNo: Int, keyword: String): Any? {
    // pageNo and keyword go to GetListParam unchanged, in that order.
    val param = GetListParam(pageNo, keyword)
    val request = util.getZpRequest(param, false)
    return service.getAppealList(request)
}
