package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Book detail bottom bar, the favourite button: a guest goes to login; otherwise the book is
 * favourited, or unfavourited when it already is. isTipShown drops repeat taps until the result
 * arrives (the state observer clears it).
 */
class FavoriteClickListener(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.requestUtils.accountEntity?.userId == null) {
            fragment.navigateToLogin()
            return
        }
        if (fragment.isTipShown) return
        fragment.isTipShown = true
        // Type 2 removes the favourite, type 1 adds it.
        fragment.goodsDetailViewModel.doFavorite(if (fragment.isFavorite) 2 else 1, fragment.goodsId)
    }
}
