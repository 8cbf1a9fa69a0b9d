/*
 * Asks the service for a verification code for a phone, passing type and cid through unchanged.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetVerifyCodeParam

suspend fun getVerifyCode(dataSource: ServiceBundle, phone: String, type: Int, cid: String)
        = dataSource.service.getVerifyCode(dataSource.util.getZpRequest(
    GetVerifyCodeParam(phone, type, cid), false
))
