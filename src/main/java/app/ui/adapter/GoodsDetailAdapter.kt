/*
 * Shows a single GoodsDetailData as one row: content, description, a list of name and value pairs,
 * and an image strip. onCreateViewHolder checks the message_item children. onBindViewHolder fills
 * them from detail and wires long presses to copyToClipboard. Image taps are forwarded through
 * onImageClick, which the owner replaces to react to them.
 */
package app.ui.adapter

import app.paging.SingleItemAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import app.ext.toast
import ui.binding.MessageItemBinding

class GoodsDetailAdapter(
    @JvmField val detail: GoodsDetailData
) : SingleItemAdapter() {

    class GoodsDetailViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_item, parent, false)
        // Every view of the layout is required; the first missing one is reported
        var missingId = R.id.book_info
        val bookInfo = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
        if (bookInfo != null) {
            missingId = R.id.content
            val content = ViewBindings.findChildViewById(view, missingId) as TextView?
            if (content != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (description != null) {
                    missingId = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById(view, missingId) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.title
                        val title = ViewBindings.findChildViewById(view, missingId) as TextView?
                        if (title != null) {
                            val binding = MessageItemBinding(view as ConstraintLayout, bookInfo, content, description,
                                recyclerView, title, 4)
                            return GoodsDetailViewHolder(binding)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GoodsDetailViewHolder
        // Content goes to tvContent and description goes to tvTitle. Each long press copies the
        // shown text and returns true, so the press is consumed.
        holder.binding.tvContent.text = detail.content
        holder.binding.tvContent.setOnLongClickListener {
            copyToClipboard("content", detail.content)
            true
        }
        holder.binding.tvTitle.text = detail.description
        holder.binding.tvTitle.setOnLongClickListener {
            copyToClipboard("description", detail.description)
            true
        }
        // Rows are cleared first, so a second bind rebuilds the pair list instead of appending
        // duplicates.
        holder.binding.llBookInfo.removeAllViews()
        for (info in detail.bookInfoList) {
            // Each pair gets its own inflated book_info_item. A missing value or title view stops
            // the bind with the same missing-ID exception that onCreateViewHolder uses.
            val view =  LayoutInflater.from(requireContext()).inflate(R.layout.book_info_item, null, false)
            var missingId = R.id.value
            val valueView = ViewBindings.findChildViewById(view, missingId) as TextView?
            if (valueView != null) {
                missingId = R.id.title
                val labelView = ViewBindings.findChildViewById(view, missingId) as TextView?
                if (labelView != null) {
                    val root = view as ConstraintLayout
                    // The label gets a trailing colon: a name Author with value X shows as
                    // "Author:" beside X. A long press copies the value with the name as the clip
                    // label.
                    labelView.text = "${info.name}:"
                    valueView.text = info.value
                    root.setOnLongClickListener {
                        copyToClipboard(info.name, info.value)
                        true
                    }
                    holder.binding.llBookInfo.addView(root)
                    // continue skips the throw below, which runs only when one of the two lookups
                    // failed.
                    continue
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // A null imageList leaves the strip's adapter as it was; otherwise a new ImageListAdapter
        // gets its own ArrayList copy of the images.
        detail.imageList?.let {
            val adapter = ImageListAdapter(ArrayList(it))
            holder.binding.rvImages.adapter = adapter
            // The lambda reads onImageClick at tap time, so a handler assigned after binding still
            // receives the position.
            adapter.onItemClickListener = { _, position, _ ->
                onImageClick(position)
            }
        }
    }

    fun copyToClipboard(label: String?, text: String?) {
        // If no clipboard service is returned nothing is copied, but the copied toast is still
        // shown.
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)
        R.string.copied.toast(requireContext())
    }

    /**
     * Defaults to doing nothing, so image taps are ignored until a handler is assigned.
     */
    var onImageClick: (position: Int) -> Unit = {}
}
