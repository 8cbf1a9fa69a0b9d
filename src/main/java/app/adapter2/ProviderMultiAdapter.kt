package app.adapter2

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list of several row types: each item binder (provider) makes and binds the rows of its item
 * type, and getItemType tells an item's type. Taps on a binder's child click views go to its
 * onChildClick with the row's current item and position.
 */
abstract class ProviderMultiAdapter<T>(data: MutableList<T>? = null) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /** The items shown, changed in place by the owner (who then notifies the adapter). */
    val data: MutableList<T> = data ?: ArrayList()

    private val binders = SparseArray<BaseItemProvider<T>>()

    fun addItemBinder(binder: BaseItemProvider<T>) {
        binders.put(binder.itemType, binder)
    }

    /** The item type of the item at position, one of the binders' types. */
    protected abstract fun getItemType(data: List<T>, position: Int): Int

    fun getItem(position: Int): T = data[position]

    /** Replaces the items; null clears them. */
    fun setList(list: Collection<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binder = binders.get(viewType) ?: error("No item binder for item type $viewType")
        val holder = binder.onCreateViewHolder(parent, viewType)
        for (id in binder.childClickViewIds) {
            holder.itemView.findViewById<android.view.View>(id)?.setOnClickListener { view ->
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    binder.onChildClick(holder, view, getItem(position), position)
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        binders.get(holder.itemViewType).convert(holder, getItem(position))
    }
}
