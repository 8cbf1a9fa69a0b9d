package app.goodsstate

import app.util2.MarketLauncher

/**
 * Opens the app's page in the market via [MarketLauncher], then sets the
 * market flag for [userId].
 */
internal class MarketRating(
    private val fragment: GoodsStateListFragment,
    private val userId: String,
) : () -> Unit {
    override fun invoke() {
        MarketLauncher.openAppMarket(
            fragment.requireActivity(),
            fragment.requireActivity().packageName
        )
        // The flag is written only after openAppMarket returns, so if opening throws, the flag
        // stays unset. The key is per user.
        fragment.flagUtils.getMmkv().encode("zero_market_" + userId, true)
    }
}
