/*
 * Zero-argument callback that asks the fragment's comment view model to reload comments; it keeps
 * no state of its own.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 作用：刷新评论列表的回调
 */
class RefreshGoodsAction2(private val fragment: GoodsDetailFragment2) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.commentViewModel.loadComments()
    }

}
