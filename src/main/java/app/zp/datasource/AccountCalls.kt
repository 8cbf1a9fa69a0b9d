package app.zp.datasource

import com.norritix.zp.data.model.CancelAccountParam
import com.norritix.zp.data.model.LoginByPhoneParam
import com.norritix.zp.data.model.ThirdParam

// The account calls of UserRepository, on the data source it holds.

/** Refreshes the signed-in account (sent with the device extras). */
suspend fun ServiceBundle.refreshAccount() = RefreshAccountSuspend(this)

/** Signs in with a phone number and its SMS code; the second token comes from the login screen. */
suspend fun ServiceBundle.loginByPhone(phone: String, code: String, secondToken: String?) =
    service.loginByPhone(util.getZpRequest(LoginByPhoneParam(phone, code, secondToken), false))

/** Signs in with a third-party platform (WeChat, QQ, Alipay) and its access token. */
suspend fun ServiceBundle.loginByThird(platformType: String, code: String) =
    service.loginByThird(util.getZpRequest(ThirdParam(platformType, code), false))

suspend fun ServiceBundle.logout() = LogoutCoroutine(this)()

suspend fun ServiceBundle.cancelAccount(reason: String) =
    service.cancelAccount(util.getZpRequest(CancelAccountParam(reason), false))

/** Asks for an SMS code of the given type; captcha is the verification id. */
suspend fun ServiceBundle.getVerifyCode(type: Int, phone: String, captcha: String) =
    getVerifyCode(this, phone, type, captcha)

/** Binds the invite code of the user who invited this one. */
suspend fun ServiceBundle.bindInviteCode(inviteCode: String) = BindInviteCoroutine(inviteCode, this)()
