/*
 * Gives ItemTouchHelper drag flags per adapter position: video items get 0 and cannot be dragged,
 * all other items may move in four directions.
 */
package app.goods.ui

import androidx.recyclerview.widget.ItemTouchHelper

class DragFlagsCallback(private val fragment: PublishGoodsFragment) : (Int) -> Int {
    override fun invoke(position: Int): Int {
        return if (fragment.adapter.items[position].isVideo) {
            // 视频不让拖动
            0
        } else {
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }
    }
}
