/*
 * Caches each account update for requests and sets the login flag true only when an account
 * exists.
 */
package app.di

import com.norritix.zp.data.database.entity.AccountEntity
import session.LoginStatus

/**
 * 账号信息监听者
 */
internal class AccountObserver(
    private val viewModel: AppViewModel
): (AccountEntity?) -> Unit {

    override fun invoke(account: AccountEntity?) {
        viewModel.requestUtils.cachedAccount = account
        LoginStatus.loggedIn = account != null
    }
}
