/*
 * Shows a single hint row whose content is chosen by the viewType field at bind time: one of two
 * fixed empty-state messages, or a default hint whose action forwards to onEmptyClick.
 */
package app.feed.adapters

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import com.norritix.zp.view.HintView
import ui.binding.HintItemBinding

/**
 * 列表中的提示项，按 viewType 显示不同的提示
 */
class HintAdapter : SingleItemAdapter() {
    /**
     * 0 selects post_empty, 1 post_empty_up and 2 the default hint. Any other value leaves the
     * hint view untouched, so a recycled row keeps its earlier content.
     */
    var viewType = 0
    var onEmptyClick: () -> Unit = NoOpAction

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493250, parent, false)
        val hintView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296784) as HintView?
        if (hintView == null) {
            val resourceName = view.resources.getResourceName(2131296784)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return HintViewHolder(HintItemBinding(view as ConstraintLayout, hintView, 1))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HintViewHolder
        val icon = R.drawable.ic_index
        // This is the field, since onBindViewHolder has no viewType argument; in
        // onCreateViewHolder the parameter shadows it.
        when (viewType) {
            0 -> {
                viewHolder.binding.hintView.showHintResource(R.string.post_empty, icon, null)
            }
            1 -> {
                viewHolder.binding.hintView.showHintResource(R.string.post_empty_up, icon, null)
            }
            2 -> {
                // The lambda reads onEmptyClick only when clicked, so replacing the callback after
                // binding still takes effect.
                viewHolder.binding.hintView.showDefaultHint { onEmptyClick() }
            }
        }
    }

    class HintViewHolder(
        val binding: HintItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
