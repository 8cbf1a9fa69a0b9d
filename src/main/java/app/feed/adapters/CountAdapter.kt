/*
 * Shows a counter text in a list row. onCreateViewHolder inflates the row and requires both of its
 * text views. onBindViewHolder formats count into the feed_adapter_count string and puts it in the
 * first text view. count is read only at bind time, so set it before the row is bound.
 */
package app.feed.adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import ui.binding.CounterItemBinding

/**
 * 显示计数文字的单项适配器
 */
class CountAdapter : SingleItemAdapter() {
    var count = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493251, parent, false)
        // Holds the id to report if a lookup fails. It is moved to the second id before that
        // lookup, so when the first view exists but the second does not, the exception names the
        // second.
        var missingId = 2131296504
        val firstView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296504) as TextView?
        if (firstView != null) {
            missingId = 2131296510
            val secondView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296510) as TextView?
            if (secondView != null) {
                return CountViewHolder(CounterItemBinding(view as ConstraintLayout, firstView, secondView, 2))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CountViewHolder
        viewHolder.binding.firstText.text = requireContext().getString(R.string.feed_adapter_count, count)
    }

    class CountViewHolder(
        val binding: CounterItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
