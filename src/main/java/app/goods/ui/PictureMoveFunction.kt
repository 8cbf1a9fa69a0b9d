package app.goods.ui

import java.util.Collections

class PictureMoveFunction(private val fragment: PublishGoodsFragment) : (Int, Int) -> Boolean {

    /**
     * from and to must index adapter.items; true means the two items were swapped.
     */
    override fun invoke(from: Int, to: Int): Boolean {
        with(fragment) {
            // Videos keep their position
            if (adapter.items[from].isVideo || adapter.items[to].isVideo) {
                return false
            }
            Collections.swap(adapter.items, from, to)
            adapter.notifyItemMoved(from, to)
            return true
        }
    }
}
