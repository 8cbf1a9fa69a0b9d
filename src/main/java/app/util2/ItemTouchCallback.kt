/*
 * Adapts RecyclerView drag handling to three caller-supplied functions: one gives the allowed drag
 * directions for an item's adapter position, one carries out a move between two positions, and one
 * runs whenever the touch action state returns to idle. Swipe directions are always passed as
 * zero, so no swipe is ever enabled.
 */
package app.util2

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallback(
    private val movementFlagsProvider: (Int) -> Int,
    private val moveListener: (Int, Int) -> Boolean,
    private val selectionListener: () -> Unit,
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = ItemTouchHelper.Callback.makeMovementFlags(movementFlagsProvider(viewHolder.bindingAdapterPosition), 0)

    override fun isLongPressDragEnabled(): Boolean = true

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition
        // The listener's Boolean goes straight back to ItemTouchHelper, which treats true as
        // meaning the item really moved.
        return moveListener(fromPosition, toPosition)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            selectionListener()
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swiping is disabled through the movement flags
    }

}
