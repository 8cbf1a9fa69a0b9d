package app.goods.ui

import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import app.context.AppContextHolder

class DonateApplyFailLambda(
    private val fragment: GoodsDetailFragment2
) : () -> Unit {
    override fun invoke() {
        // The fail event is always logged; the login-entry event is logged only when no account
        // is cached.
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", "not_login")
        if (fragment.requestUtils.cachedAccount == null) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "enter_login", "donate_apply")
        }
        // Navigates to login whatever the check returned.
        fragment.navigateToLogin()
    }

}
