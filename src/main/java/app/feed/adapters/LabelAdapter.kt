/*
 * Shows a post's labels as selected chip views arranged by a ConstraintLayout Flow. Every bind
 * rebuilds the chips from scratch. The container is emptied and the Flow put back, then one view
 * with a freshly generated id is added per label. Finally the Flow is pointed at those ids. With
 * no labels the whole view is hidden.
 */
package app.feed.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.data.model.Post
import com.norritix.zp.databinding.ItemPostDetailLabelBinding
import com.norritix.zp.view.ReasonSelectItemTextView
import com.norritix.zp.view.ReasonSelectView

class LabelAdapter(private val post: Post) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493254, parent, false)
        val reasonSelectView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297249) as ReasonSelectView?
        if (reasonSelectView == null) {
            val resourceName = view.resources.getResourceName(2131297249)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return LabelViewHolder(ItemPostDetailLabelBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LabelViewHolder
        val reasonSelectView = viewHolder.binding.reasonSelectView
        // A null postLabels is handled the same as an empty list.
        val labels = post.postLabels?.map { it.labelText } ?: emptyList()
        // 清空旧的标签，只保留 Flow 布局
        val binding = reasonSelectView.binding
        (binding.layout as ConstraintLayout).removeAllViews()
        val container: ViewGroup = binding.layout as ConstraintLayout
        // removeAllViews also removed the Flow helper, so it must be added back or the chips would
        // not be arranged.
        container.addView(binding.flow as Flow)
        val itemIds = reasonSelectView.itemIds
        // Cleared so ids of chips from an earlier bind are not handed to the Flow again.
        itemIds.clear()
        binding.root.visibility = if (labels.isNotEmpty()) View.VISIBLE else View.GONE
        labels.forEachIndexed { _, text ->
            val itemView = ReasonSelectItemTextView(reasonSelectView.context)
            itemView.setStyle(2)
            // The Flow finds its members by id, so every chip needs a unique one. For two labels,
            // the Flow ends up with two ids in label order.
            val viewId = View.generateViewId()
            itemIds.add(viewId)
            itemView.id = viewId
            itemView.text = text
            itemView.isSelected = true
            container.addView(itemView)
        }
        (binding.flow as Flow).referencedIds = itemIds.toIntArray()
    }

    class LabelViewHolder(
        val binding: ItemPostDetailLabelBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
