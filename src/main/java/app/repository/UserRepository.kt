/*
 * Handles login, account refresh, verification codes, logout, cancellation and profile updates,
 * keeping three copies of login state: the account table in ZpDatabase, accountCache.cachedAccount
 * and LoginStatus.loggedIn. insertAccount writes all three after a successful login, and
 * deleteAccount clears all three after a successful logout or cancellation. refreshAccount updates
 * only the database row. Login and refresh responses may carry a command, which runs through
 * AppContextHolder.executeCommand after the account is stored.
 */
package app.repository

import app.zp.datasource.*
import app.context.AppContextHolder
import datasource.ZpDataSource
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.LoginData
import com.norritix.zp.data.model.ZpResponse
import mapper.AccountMapper
import result.Result2
import zp.network.NetworkUtils
import zp.network.RequestUtils
import session.LoginStatus

class UserRepository(
    val api: ZpDataSource,
    val database: ZpDatabase,
    private val accountCache: RequestUtils
) {
    /**
     * Read-only aliases of the constructor properties database and api.
     */
    val appDatabase: ZpDatabase get() = database
    val dataSource: ZpDataSource get() = api

    suspend fun loginByPhone(
        phone: String,
        code: String,
        inviterId: String?
    ): Result2<ZpResponse<LoginData>> {
        // Login uses commonLoginApiCall rather than commonApiCall. The result is persisted by
        // handleLoginResult before it is returned, so the caller sees an already-stored account.
        val result = NetworkUtils.commonLoginApiCall {
            api.loginByPhone(phone, code, inviterId)
        }
        handleLoginResult(result)
        return result
    }

    suspend fun loginByThird(
        platformType: String,
        code: String
    ): Result2<ZpResponse<LoginData>> {
        val result = NetworkUtils.commonLoginApiCall {
            api.loginByThird(platformType, code)
        }
        handleLoginResult(result)
        return result
    }

    /**
     * Does nothing unless the result is Success with a non-null account. A null account also skips
     * the command, and the command runs only after insertAccount finishes.
     */
    suspend fun handleLoginResult(result: Result2<ZpResponse<LoginData>>) {
        if (result !is Result2.Success) return
        val loginData = result.data.data
        val account = loginData?.account ?: return
        insertAccount(AccountMapper.toAccountEntity(account))
        val command = loginData.command
        if (command != null) {
            AppContextHolder.executeCommand(command, false)
        }
    }

    /**
     * A non-Success result, a missing account or a userId different from usedId all return the
     * server result without touching local storage. A null usedId never equals a non-null remote
     * userId. Only a match updates the current account row and runs any command.
     */
    suspend fun refreshAccount(usedId: String?): Result2<ZpResponse<LoginData>> {
        val result = NetworkUtils.commonApiCall {
            api.refreshAccount()
        }
        if (result !is Result2.Success) return result
        val loginData = result.data.data
        val remoteAccount = loginData?.account ?: return result
        if (usedId != remoteAccount.userId) {
            // 用户id改变，不是同一个用户
            return result
        }
        // Unlike insertAccount, this leaves accountCache and LoginStatus as they were.
        database.accountRepository().updateCurrentAccount(AccountMapper.toAccountEntity(remoteAccount))
        val command = loginData.command
        if (command != null) {
            AppContextHolder.executeCommand(command, false)
        }
        return result
    }

    /**
     * 获取验证码
     */
    suspend fun getVerifyCode(
        type: Int,
        phone: String,
        captcha: String
    ) = NetworkUtils.commonApiCall {
        api.getVerifyCode(type, phone, captcha)
    }

    /**
     * Only logout passes authRequired = true. A failed request skips deleteAccount, so the local
     * account and loggedIn flag stay set.
     */
    suspend fun logout() = NetworkUtils.commonApiCall(authRequired = true) {
        api.logout()
    }.also {
        // 退出登录后清除本地账号数据
        if (it is Result2.Success<*>) {
            deleteAccount()
        }
    }

    suspend fun cancelAccount(cancelReason: String) =
        NetworkUtils.commonApiCall {
            api.cancelAccount(cancelReason)
        }.also {
            // 注销账号后清除本地账号数据
            if (it is Result2.Success<*>) {
                deleteAccount()
            }
        }

    /**
     * Order is database, then cache, then flag. If syncAccount throws, the cache and the flag keep
     * their old values.
     */
    suspend fun insertAccount(entity: AccountEntity) {
        database.accountRepository().syncAccount(entity)
        accountCache.cachedAccount = entity
        // 写入成功，更新登录环境标志
        LoginStatus.loggedIn = true
    }

    /** Sends the changed profile fields (UpdateUserInfoParam.changeFields) to the server. */
    suspend fun updateUserInfo(param: com.norritix.zp.data.model.UpdateUserInfoParam) =
        NetworkUtils.commonApiCall { UpdateUserInfoLambda(api, param)() }

    /** Copies the sent profile fields into the stored account. */
    suspend fun insertAccountToLocal(param: com.norritix.zp.data.model.UpdateUserInfoParam) =
        database.accountRepository().updateUserInfo(param)

    /**
     * Clears in the same order as insertAccount writes: database row, cached account, then the
     * flag.
     */
    suspend fun deleteAccount() {
        database.accountRepository().deleteAccount()
        accountCache.cachedAccount = null
        // 删除本地账号数据，更新登录环境标志
        LoginStatus.loggedIn = false
    }
}
