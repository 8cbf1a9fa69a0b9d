/*
 * Handles a tap on a sub type by refreshing the previously selected row, marking this holder's row
 * as selected and reporting the sub type's id.
 */
package reason

import com.norritix.zp.data.model.SimpleBookSubTypeInfo

class SubTypeClickHandler(
    val adapter: ReasonSelectAdapter,
    val holder: ReasonSelectAdapter.ReasonViewHolder,
    val subTypes: List<SimpleBookSubTypeInfo>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The old row is skipped when it is out of range or is this same row.
        if (adapter.selectedPosition in adapter.items.indices && adapter.selectedPosition != holder.bindingAdapterPosition) {
            adapter.notifyItemChanged(adapter.selectedPosition, Unit)
        }
        adapter.selectedPosition = holder.bindingAdapterPosition
        adapter.onReasonSelected(subTypes[index].id)
    }
}
