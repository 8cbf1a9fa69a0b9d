/*
 * Gives ItemTouchHelper the drag flags for each adapter position. An item with a blank imagePath
 * returns 0 and cannot be dragged, while the others may move in all four directions.
 */
package app.community.ui

import androidx.recyclerview.widget.ItemTouchHelper
import com.norritix.zp.ui.community.PostGoodsFragment

class DragFlagsFunction(private val fragment: PostGoodsFragment) : (Int) -> Int {

    override fun invoke(position: Int): Int {
        return if (fragment.adapter.items[position].imagePath.isBlank()) {
            0
        } else {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
    }
}
