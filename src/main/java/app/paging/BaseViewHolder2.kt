package app.paging

import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses override bind for full binds and bindPayloads for partial payload updates.
 */
open class BaseViewHolder2<T> protected constructor() : RecyclerView.ViewHolder(null!!) {
    open fun bind(item: T) {}

    open fun bindPayloads(payloads: List<Any>, item: T) {}
}
