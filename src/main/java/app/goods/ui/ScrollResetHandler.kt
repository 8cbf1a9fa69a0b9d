/*
 * Tab position 0 clears the stored scroll distance and state and jumps the list to the top; any
 * other position restores the saved scroll through restoreScroll.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

/** scroll重置 */
class ScrollResetHandler(private val owner: GoodsDetailFragment2) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val tabPosition = (value as Number).toInt()
        if (tabPosition == 0) {
            owner.scrollDistance = 0
            owner.scrollState = 0
            owner.binding!!.recyclerView.scrollToPosition(0)  // Scroll to the top of the RecyclerView
        } else {
            owner.restoreScroll()
        }
    }
}
