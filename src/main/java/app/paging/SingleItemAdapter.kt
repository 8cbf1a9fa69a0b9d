/*
 * A base adapter for exactly one row that remembers the RecyclerView it is attached to, so rows
 * can use its context. requireContext throws IllegalStateException until onAttachedToRecyclerView
 * has run.
 */
package app.paging

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

abstract class SingleItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var recyclerView: RecyclerView? = null

    /**
     * Final, so subclasses cannot change the single-row count.
     */
    final override fun getItemCount(): Int = 1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun requireContext(): Context {
        return (recyclerView ?: error("Please get it after onAttachedToRecyclerView()"))
            .context
    }

    /** The same context under the getter name some rows call. */
    fun getContext(): Context = requireContext()
}
