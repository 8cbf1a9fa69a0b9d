/*
 * Shows a single row with the value of count formatted through the history_count string.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import ui.binding.InfoItemBinding

class CountAdapter() : SingleItemAdapter() {

    /**
     * Assigning count triggers no notify here, so a new value appears only the next time the row
     * binds.
     */
    var count = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = InfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a CountViewHolder.
        holder as CountViewHolder
        holder.binding.valueText.text = requireContext().getString(R.string.history_count, count)
    }

    class CountViewHolder(val binding: InfoItemBinding) : RecyclerView.ViewHolder(binding.root)
}
