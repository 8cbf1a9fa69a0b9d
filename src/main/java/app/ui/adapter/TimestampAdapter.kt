/*
 * Displays one fixed timestamp as a single text row. The holder keeps the time view, and each bind
 * formats the constructor's value into it.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.binding.StatItemBinding

class TimestampAdapter(
    val timestamp: Long
) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timestamp, parent, false)
        // Only one child is needed, so the lookup throws at once instead of tracking a missing id.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.time)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.time)
            )
        val binding = StatItemBinding(view as ConstraintLayout, textView, 1)
        return TimestampViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TimestampViewHolder
        // The value is read as milliseconds since the epoch and shown in the device's default time
        // zone, with minutes but no seconds.
        holder.binding.textView.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(timestamp))
    }

    class TimestampViewHolder(val binding: StatItemBinding) : RecyclerView.ViewHolder(binding.root)
}
