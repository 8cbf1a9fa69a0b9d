/*
 * Describes one item view type for a list adapter: its layout and view type, how convert fills a
 * BaseViewHolder from one data item, and which child view ids are registered for clicks.
 */
package app.adapter2

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemBinder<T> {

    lateinit var context: Context

    abstract val layoutId: Int

    abstract val itemViewType: Int

    protected val childClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    protected val longClickViewIds by lazy(LazyThreadSafetyMode.NONE) { ArrayList<Int>() }

    fun addChildClickViewIds(@IdRes vararg ids: Int) {
        for (id in ids) {
            childClickViewIds.add(id)
        }
    }

    abstract fun convert(helper: BaseViewHolder, data: T)

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {
    }
}
