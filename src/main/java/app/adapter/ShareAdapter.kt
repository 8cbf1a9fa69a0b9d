/*
 * Share channel rows built in code, with no layout file. Each row is one TextView with share.title
 * as its text and share.img as its top drawable, both passed as resource ids. The item list is
 * fixed when the adapter is constructed.
 */
package app.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.ShareUIBean

/** The share sheet's channels: each an icon over its name; a tap tells onItemClickListener. */
class ShareAdapter(private val items: List<ShareUIBean>) : RecyclerView.Adapter<ShareAdapter.ShareViewHolder>() {

    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface ShareItemListener {
        fun onShareItemClick(share: ShareUIBean)
    }

    var onItemClickListener: ShareItemListener? = null

    class ShareViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareViewHolder {
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            // Converts dp to pixels: at density 3.0, 6dp becomes 18px. toInt truncates any
            // fraction.
            compoundDrawablePadding = (6 * resources.displayMetrics.density).toInt()
            setPadding(0, (12 * resources.displayMetrics.density).toInt(), 0, (12 * resources.displayMetrics.density).toInt())
        }
        return ShareViewHolder(textView)
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        val share = items[position]
        holder.textView.setText(share.title)
        // Zero on the other three sides means no drawable there.
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, share.img, 0, 0)
        // The listener is read at click time, so one assigned after binding still receives taps.
        holder.textView.setOnClickListener { onItemClickListener?.onShareItemClick(share) }
    }

    override fun getItemCount(): Int = items.size
}
