package app.zp.datasource

import com.norritix.zp.data.model.UnbindThirdParam

suspend fun BaseServiceDataSource.unbindThird(thirdPartyId: String): Any? {
    // An empty thirdPartyId is not rejected here and is sent as given.
    val param = UnbindThirdParam(thirdPartyId)
    val request = util.getZpRequest(param, false)
    return service.unbindThird(request)
}
