/*
 * A move callback that swaps two adapter items, notifies the adapter and returns true. If either
 * item's imagePath is blank, nothing changes and it returns false, so blank entries are never
 * moved or displaced.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostGoodsFragment
import java.util.Collections

class MovePicturesFunction(private val fragment: PostGoodsFragment) : (Int, Int) -> Boolean {

    override fun invoke(fromPosition: Int, toPosition: Int): Boolean {
        val items = fragment.adapter.items
        return if (items[fromPosition].imagePath.isBlank() || items[toPosition].imagePath.isBlank()) {
            false
        } else {
            Collections.swap(fragment.adapter.items, fromPosition, toPosition)
            fragment.adapter.notifyItemMoved(fromPosition, toPosition)
            true
        }
    }
}
