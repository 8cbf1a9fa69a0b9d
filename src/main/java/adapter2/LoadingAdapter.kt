/*
 * Supplies the end-of-list footer row for a RecyclerView: it inflates the loading-end layout,
 * hides its progress bar and shows the end text. View creation checks that both required children
 * exist before binding. An attached row is widened to span every column of a staggered grid.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import com.norritix.zp.databinding.ItemLoadingEndBinding

class LoadingAdapter : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loading_end, parent, false)
        // Bind the child views by id, reporting the first one that is missing
        var missingId = R.id.itemProgressBar
        val progressBar = ViewBindings.findChildViewById(view, R.id.itemProgressBar) as ProgressBar?
        if (progressBar != null) {
            missingId = R.id.itemText
            val textView = ViewBindings.findChildViewById(view, R.id.itemText) as TextView?
            if (textView != null) {
                val binding = ItemLoadingEndBinding.bind(view)
                return LoadingViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LoadingViewHolder
        // The spinner is hidden on every bind, so this row shows only the finished state and never
        // ongoing loading.
        holder.binding.itemProgressBar.isVisible = false
        holder.binding.itemText.setText(R.string.loading_end)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    class LoadingViewHolder(val binding: ItemLoadingEndBinding) : RecyclerView.ViewHolder(binding.root)
}
