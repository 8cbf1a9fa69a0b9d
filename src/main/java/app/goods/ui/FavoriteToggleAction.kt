/*
 * Click callback for the favorite button: logged-out users go to login; otherwise, unless a
 * submission is already marked, it sets isSubmitting and asks the view model to favorite with 1,
 * or with 2 when already favorited.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 作用：用户点击收藏按钮时，收藏或取消收藏
 */
class FavoriteToggleAction(private val fragment: GoodsDetailFragment2) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val account = fragment.requestUtils.account
        if (account?.userId == null) {
            fragment.navigateToLogin()
            return
        }
        if (fragment.isSubmitting) return
        fragment.isSubmitting = true
        if (fragment.isFavorited) {
            fragment.goodsDetailViewModel.doFavorite(2, fragment.goodsId)
        } else {
            fragment.goodsDetailViewModel.doFavorite(1, fragment.goodsId)
        }
    }

}
