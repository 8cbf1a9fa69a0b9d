/*
 * Sends the stored reason as a CancelAccountParam through util's request builder to
 * service.cancelAccount and suspends until it returns.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CancelAccountParam

class CancelAccountCoroutine(
    private val reason:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.cancelAccount(
        dataSource.util.getZpRequest(
            CancelAccountParam(reason), false))
}
