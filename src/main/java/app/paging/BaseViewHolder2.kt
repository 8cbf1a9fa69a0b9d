package app.paging

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses override bind for full binds and bindPayloads for partial payload updates.
 */
open class BaseViewHolder2<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The context of the row's view, as the holders' binds read it. */
    val context: Context get() = itemView.context

    open fun bind(item: T) {}

    open fun bindPayloads(payloads: List<Any>, item: T) {}
}
