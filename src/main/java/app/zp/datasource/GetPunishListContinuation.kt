/*
 * Fetches the punish list, which takes no arguments.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.PunishListData
suspend fun BaseServiceDataSource.getPunishList(): Response<ZpResponse<PunishListData>> {
    // With no fields to send, a plain Any() is passed as the param.
    val param = Any()
    val request = util.getZpRequest(param, false)
    return service.getPunishList(request)
}
