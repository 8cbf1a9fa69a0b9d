/*
 * Reuses LoginByPhoneParam to carry the new phone and verify code, builds the request via util,
 * and awaits service.modifyPhone.
 */
package app.zp.datasource

import com.norritix.zp.data.model.LoginByPhoneParam

class ModifyPhoneCoroutine(
    private val phone:String,
    private val verifyCode:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.modifyPhone(
    dataSource.util.getZpRequest(LoginByPhoneParam(phone, verifyCode), false))
}
