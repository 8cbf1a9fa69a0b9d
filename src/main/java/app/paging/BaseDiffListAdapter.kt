package app.paging

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter

abstract class BaseDiffListAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

  private var recyclerView: RecyclerView? = null


    /**
     * Must be set before rows bind, since the click handler is attached only during binding.
     */
    var onItemClickListener: ((view: View, position: Int, data: T) -> Unit)? = null


    /**
     * Throws IllegalStateException until the adapter is attached to a RecyclerView.
     */
    fun getContext2(): Context {
        checkNotNull(this.recyclerView) {
            "Please get it after onAttachedToRecyclerView()"
        }
        return recyclerView!!.context
    }


    /** The attached RecyclerView's context, under the name the rows read. */
    fun requireContext(): Context = getContext2()

    /** The same context as a property, as some rows read it. */
    val context: Context get() = getContext2()

    /** The rows loaded so far, placeholders left out. */
    val items: List<T> get() = snapshot().items

    @JvmName("setItemClickListener") // the property's setter already has the JVM name
    fun setOnItemClickListener(listener: (view: View, position: Int, data: T) -> Unit) {
        onItemClickListener = listener
    }
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val curItem = getItem(position)
        // A null item leaves the holder as it was.
        curItem?.let {
            holder.row().bind(curItem)
        }


    }

    /**
     * A null item gets no click handler and no bind. Empty payloads mean a full bind, while
     * otherwise only the payloads are applied.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val data = getItem(position)

        data?.let {
            onItemClickListener?.let { listener ->
                holder.itemView.setOnClickListener { view -> listener(view, holder.bindingAdapterPosition, it) }
            }
            if (payloads.isEmpty()) {
                getItem(position)?.let {
                    holder.row().bind(it)
                }

            } else {
                holder.row().bindPayloads(payloads, it)
            }
        }

    }

    /** Every row holder of these adapters is a BaseViewHolder2 of the item type. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.ViewHolder.row() = this as BaseViewHolder2<T>
}
