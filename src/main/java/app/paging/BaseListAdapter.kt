package app.paging

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A passed list is used and changed in place, and null starts with an empty list.
 */
abstract class BaseListAdapter<T>(list: MutableList<T>? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = list ?: mutableListOf()

    /** A read-only list is copied, so the adapter still changes its own items. */
    constructor(list: Iterable<T>?) : this(list?.toMutableList())

    var onItemClickListener: ((view: View, position: Int, data: T) -> Unit)? = null
    private var recyclerView: RecyclerView? = null
    fun addItem(item: T) {
        items.add(item)
        notifyItemInserted(items.size - 1)
    }

    fun addItems(newItems: Collection<T>) {
        items.addAll(newItems)
        // The start index is computed after adding. For example, 5 items plus 3 new ones notify an
        // insert at 5 with a count of 3.
        notifyItemRangeInserted(items.size - newItems.size, newItems.size)
    }

    fun getContext3(): Context {
        // Throws IllegalStateException until the adapter is attached to a RecyclerView.
        checkNotNull(recyclerView) {
            "Please get it after onAttachedToRecyclerView()"
        }
        return recyclerView!!.context
    }

    /** The attached RecyclerView's context, under the name the rows read. */
    fun requireContext(): Context = getContext3()

    final override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): T {
        return items[position]
    }

    operator fun get(position: Int): T = items[position]

    /** The items under the name some screens read. */
    val list: MutableList<T> get() = items

    /** Moves an item by a drag from one position to another; true once it has moved. */
    fun swapItems(from: Int, to: Int): Boolean {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
        return true
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position < items.size && position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // The later rows are rebound because their positions shifted. Removing 2 of 6 rebinds
            // positions 2 to 4.
            notifyItemRangeChanged(position, items.size - position)
        }
    }

    fun replaceItems(newItems: Collection<T>) {
        items.clear()
        if (newItems.isNotEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.row().bind(getItem(position))

    }

    /**
     * The click handler (onBindItem: the adapter's own choice, then the listener) is attached only
     * if a listener is set when the row binds. Empty payloads mean a full bind.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        var data = getItem(position)
        onItemClickListener?.let {
            holder.itemView.setOnClickListener { onBindItem(holder.row(), holder.bindingAdapterPosition, data) }
        }
        if (payloads.isEmpty()) {
            holder.row().bind(getItem(position))
        } else {
            holder.row().bindPayloads(payloads, data)
        }

    }

    open fun onBindItem(holder: BaseViewHolder2<T>, position: Int, item: T) {
        onItemClickListener?.let {
            it(holder.itemView, position, item)
        }


    }

    /** Every row holder of these adapters is a BaseViewHolder2 of the item type. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.ViewHolder.row() = this as BaseViewHolder2<T>
}
