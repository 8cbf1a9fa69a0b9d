/*
 * Callback that reloads comments through the fragment's comment view model, making the same call
 * as RefreshGoodsAction2.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 作用：刷新评论列表的回调
 */
class RefreshGoodsPageAction(private val fragment: GoodsDetailFragment2) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.commentViewModel.loadComments()
    }

}
