package app.paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Subclasses override bind for full binds and bindPayloads for partial payload updates.
 */
open class BaseViewHolder2<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(item: T) {}

    open fun bindPayloads(payloads: List<Any>, item: T) {}
}
