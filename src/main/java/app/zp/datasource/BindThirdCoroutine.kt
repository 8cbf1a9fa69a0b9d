/*
 * Wraps the open id and third type in ThirdParam, builds the request via util, and awaits
 * service.bindThird.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ThirdParam

class BindThirdCoroutine(
    private val openId:String,
    private val thirdType:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.bindThird(
        dataSource.util.getZpRequest(ThirdParam(openId, thirdType), false))
}
