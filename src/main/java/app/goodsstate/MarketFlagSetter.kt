/*
 * Opens the app market with this app's package name, then stores a per-user boolean in the
 * activity's MMKV store.
 */
package app.goodsstate

import app.util2.MarketLauncher
import com.norritix.zp.ui.flow.state.OrderDetailActivity

class MarketFlagSetter(
    private val activity: OrderDetailActivity,
    private val userId: String,
) : Function0<Unit> {
    override fun invoke() {
        val marketLauncher = MarketLauncher
        // The market is opened before the flag is written, and the key joins the prefix and the
        // id, so user "42" gets "zero_market_42".
        marketLauncher.openAppMarket(activity, activity.getPackageName())
        // Remember that the market was opened for this user
        activity.flagUtils.getMmkv()
            .putBoolean("zero_market_" + userId, true)
    }
}
