package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsDetailLoader(private val fragment: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        // With no signed-in user, login opens instead of favouriting.
        if (fragment.requestUtils.cachedAccount?.userId == null) {
            fragment.navigateToLogin()
        } else {
            // The flag is set before the request and cleared by its result, so taps while one runs
            // are ignored. isFavorite selects type 2 (unfavourite), otherwise type 1.
            if (!fragment.isTipShown) {
                fragment.isTipShown = true
                if (fragment.isFavorite) { // 收藏宝贝显示
                    fragment.goodsDetailViewModel.doFavorite(2, fragment.goodsDetail?.goodsId)
                } else { // 宝贝显示
                    fragment.goodsDetailViewModel.doFavorite(1, fragment.goodsDetail?.goodsId)
                }
            }
        }
    }
}
