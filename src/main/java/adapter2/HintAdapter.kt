/*
 * Shows one hint row in a RecyclerView: an image, a message picked by the caller's string resource
 * and a retry label. onCreateViewHolder inflates the hint layout and wraps it in a HintViewHolder.
 * onBindViewHolder fills the hint view, and onViewAttachedToWindow stretches the row across all
 * columns when the list uses a staggered grid.
 */
package adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.paging.SingleItemAdapter
import ui.binding.HintBinding
import com.norritix.zp.R
import com.norritix.zp.view.HintView2

class HintAdapter(@StringRes val messageResId: Int) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hint, parent, false)
        // Bind the child views by id, reporting the first one that is missing
        var missingId = R.id.topView
        val topView = ViewBindings.findChildViewById<View>(view, R.id.topView)
        if (topView != null) {
            missingId = R.id.recommendHintView
            val hintView = ViewBindings.findChildViewById(view, R.id.recommendHintView) as HintView2?
            if (hintView != null) {
                val binding = HintBinding(view as ConstraintLayout, topView, hintView, 7)
                return HintViewHolder(binding)
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HintViewHolder
        holder.binding.recommendHintView.apply {
            val drawable: Int? = R.drawable.ic_empty
            if (drawable == null) {
                binding.imageView.isVisible = false
            } else {
                binding.imageView.isVisible = true
                binding.imageView.setImageResource(drawable)
            }
            // The message comes from the constructor's resource id, so each adapter instance shows
            // one fixed text.
            binding.hintText.text = resources.getText(messageResId)
            binding.actionText.text = resources.getText(R.string.retry)
            visibility = View.VISIBLE
            binding.actionView.setOnClickListener(null)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lp = holder.itemView.layoutParams
        // Other layout managers use other LayoutParams types, so the full-span flag is set only in
        // a staggered grid, where the hint would otherwise fill a single column.
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.isFullSpan = true
        }
    }

    class HintViewHolder(val binding: HintBinding) : RecyclerView.ViewHolder(binding.root)
}
