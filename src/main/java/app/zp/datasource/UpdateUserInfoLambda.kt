/*
 * Invoking it wraps the caller-built UpdateUserInfoParam in a request and returns the service's
 * updateUserInfo result.
 */
package app.zp.datasource

import com.norritix.zp.data.model.UpdateUserInfoParam

class UpdateUserInfoLambda(
    private val dataSource: ServiceBundle,
    private val userInfo: UpdateUserInfoParam
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(userInfo, false)
            it.service.updateUserInfo(zpRequest)
        }
}
