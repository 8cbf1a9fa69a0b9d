/*
 * Shows a paged list of complaint records, each row with a formatted time, a status name whose
 * colour depends on the status code, and the complaint text. The companion's DiffUtil callback is
 * handed to the superclass so paging can tell which rows changed. onCreateViewHolder checks that
 * the row layout has every required child before it builds the binding. onBindViewHolder fills the
 * row and sets the click handler. A tap reports its position and item through onItemClickListener,
 * which is read when the click happens, so it can be set or replaced after rows are bound.
 */
package app.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.ItemComplaintRecordBinding
import com.norritix.zp.data.model.ComplaintData
import androidx.paging.PagingDataAdapter
import app.util3.ViewUtils.setTextColorRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ComplaintAdapter : PagingDataAdapter<ComplaintData, ComplaintAdapter.ComplaintViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ComplaintViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493022, parent, false)
        // missingId always holds the ID of the child about to be looked up, so when a lookup
        // returns null the exception below names exactly that view.
        var missingId = 2131296581
        val firstText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296581) as TextView?
        if (firstText != null) {
            missingId = 2131296585
            val secondText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296585) as TextView?
            if (secondText != null) {
                missingId = 2131296800
                val image = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296800) as ImageView?
                if (image != null) {
                    missingId = 2131297177
                    val thirdText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297177) as TextView?
                    if (thirdText != null) {
                        missingId = 2131297178
                        val fourthText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297178) as TextView?
                        if (fourthText != null) {
                            missingId = 2131297246
                            val fifthText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297246) as TextView?
                            if (fifthText != null) {
                                // The inflated root must be a ConstraintLayout; any other root
                                // type fails here with a ClassCastException rather than the
                                // NullPointerException below.
                                val layout = view as ConstraintLayout
                                // The views found above only prove that each child is present; the
                                // binding itself is built from the root alone.
                                val binding = ItemComplaintRecordBinding.bind(layout)
                                return ComplaintViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: ComplaintViewHolder, position: Int) {
        // Paging gives null for a placeholder that is not loaded yet; such a row keeps whatever it
        // showed before.
        val item = getItem(position) ?: return
        // createTime goes to Date(Long), so it must be in epoch milliseconds; a value in seconds
        // would show as a date in January 1970.
        with(holder.binding) {
            (timeView as TextView).text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(item.createTime))
            val statusText = processingStatus as TextView
            statusText.text = item.statusName
            // Only status 5 gets the first colour resource; every other value, known or not, gets
            // the second.
            if (item.status == 5) {
                statusText.setTextColorRes(2131099705)
            } else {
                statusText.setTextColorRes(2131099704)
            }
            (complaintContent as TextView).text = item.content
            // The lambda captures the position and item from this bind, so a click reports the
            // values from the latest bind of this holder.
            holder.itemView.setOnClickListener { onItemClickListener?.invoke(position, item) }
        }
    }

    /**
     * Holds only the binding; all view updates happen in onBindViewHolder.
     */
    class ComplaintViewHolder(val binding: ItemComplaintRecordBinding) : RecyclerView.ViewHolder(binding.root)

    class ComplaintDiffCallback : DiffUtil.ItemCallback<ComplaintData>() {

        /**
         * Rows are matched by complaintId, so an item that keeps its ID is treated as the same row
         * even when its text changes.
         */
        override fun areItemsTheSame(oldItem: ComplaintData, newItem: ComplaintData): Boolean = oldItem.complaintId == newItem.complaintId

        /**
         * Uses ComplaintData's equals; a changed item with the same ID is rebound in place instead
         * of being removed and inserted.
         */
        override fun areContentsTheSame(oldItem: ComplaintData, newItem: ComplaintData): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * A single shared instance, passed to the superclass constructor.
         */
        val diffCallback = ComplaintDiffCallback()
    }

    /**
     * Null by default, and then taps do nothing.
     */
    var onItemClickListener: ((position: Int, item: ComplaintData) -> Unit)? = null
}
