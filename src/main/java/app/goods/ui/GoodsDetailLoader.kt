package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsDetailLoader(private val fragment: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        // With no signed-in user, login opens instead of loading.
        if (fragment.requestUtils.cachedAccount?.userId == null) {
            fragment.navigateToLogin()
        } else {
            // The flag is set before loading, so repeated calls load at most once. isFavorite
            // selects type 2, otherwise type 1.
            if (!fragment.isTipShown) {
                fragment.isTipShown = true
                if (fragment.isFavorite) { // 收藏宝贝显示
                    fragment.goodsDetailViewModel.loadGoodsDetail(2, fragment.goodsDetail?.goodsId)
                } else { // 宝贝显示
                    fragment.goodsDetailViewModel.loadGoodsDetail(1, fragment.goodsDetail?.goodsId)
                }
            }
        }
    }
}
