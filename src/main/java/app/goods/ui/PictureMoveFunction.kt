package app.goods.ui

class PictureMoveFunction(private val fragment: PublishGoodsFragment) : (Int, Int) -> Boolean {

    /**
     * from and to must index adapter.items; true means the item was moved.
     */
    override fun invoke(from: Int, to: Int): Boolean {
        with(fragment) {
            // Videos keep their position
            if (adapter.items[from].isVideo || adapter.items[to].isVideo) {
                return false
            }
            adapter.items.add(to, adapter.items.removeAt(from))
            adapter.notifyItemMoved(from, to)
            return true
        }
    }
}
