/*
 * Shows each BookSubTypeInfo as a titled row whose sub-type names become tappable text views,
 * chained by a Flow inside a ReasonSelectView. Binding compares sub-type ids with selectedId and
 * records a matching row in selectedPosition. Taps go through ReasonItemClickListener to a
 * SubTypeClickHandler, which refreshes the previously selected row with a payload and reports the
 * id through onReasonSelected. bindPayloads only clears the row's selection instead of rebuilding
 * it.
 */
package reason

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2 as BaseViewHolder

import com.norritix.zp.data.model.BookSubTypeInfo
import com.norritix.zp.view.ReasonSelectItemTextView
import com.norritix.zp.view.ReasonSelectView

import order.ReasonItemClickListener

import ui.binding.HintBinding

class ReasonSelectAdapter : BaseListAdapter<BookSubTypeInfo>(null) {

    var selectedId: String? = null
    var onReasonSelected: (String) -> Unit = EmptyStringCallback
    /**
     * -1 means no row holds the selected id; bind overwrites it on a match, and the click handler
     * checks it against the item indices before using it.
     */
    var selectedPosition: Int = -1

    inner class ReasonViewHolder(
        val binding: HintBinding
    ) : BaseViewHolder<BookSubTypeInfo>(binding.root) {
        override fun bind(item: BookSubTypeInfo) {
            val (reasonName, subTypes) = item
            (binding.secondaryView as TextView).text = reasonName
            // Last sub type whose id matches the selected id
            var selectedIndex: Int? = null
            // selectedIndex stays null when no id matches, which leaves every text view unselected
            // below; selectedPosition is changed only on a match.
            subTypes.forEachIndexed { index, info ->
                if (selectedId == info.id) {
                    selectedPosition = bindingAdapterPosition
                    selectedIndex = index
                }
            }
            val reasonSelectView = binding.contentView as ReasonSelectView
            val names = subTypes.map { it.name }
            val clickHandler = SubTypeClickHandler(this@ReasonSelectAdapter, this, subTypes)
            val viewBinding = reasonSelectView.binding
            (viewBinding.contentView as ConstraintLayout).removeAllViews()
            val itemIds = reasonSelectView.itemIds
            // A recycled holder still has the old text views and ids, so both are cleared before
            // rebuilding; the Flow is removed with them and added back after the items.
            itemIds.clear()
            viewBinding.root.visibility = if (names.isNotEmpty()) View.VISIBLE else View.GONE
            val container = viewBinding.contentView as ConstraintLayout
            names.forEachIndexed { index, text ->
                val textView = ReasonSelectItemTextView(reasonSelectView.context)
                textView.setStyle(3)
                val viewId = View.generateViewId()
                itemIds.add(viewId)
                textView.id = viewId
                textView.text = text
                textView.setOnClickListener(ReasonItemClickListener(textView, reasonSelectView, text, index, clickHandler))
                // Only the matching index is marked; its name and index are appended to the view's
                // selection lists, which bind itself never clears.
                if (selectedIndex == null || selectedIndex != index) {
                    textView.isSelected = false
                } else {
                    reasonSelectView.selectedTexts.add(text)
                    reasonSelectView.selectedIndices.add(index)
                    textView.isSelected = true
                }
                container.addView(textView)
            }
            // The Flow's referencedIds are set after it is re-added, listing the new items in the
            // order they were added.
            container.addView(viewBinding.secondaryView as Flow)
            (viewBinding.secondaryView as Flow).referencedIds = itemIds.toIntArray()
        }

        override fun bindPayloads(payloads: List<Any>, item: BookSubTypeInfo) {
            (binding.contentView as ReasonSelectView).clearSelection()
        }
    }

    /**
     * Looks up both required child views by id and builds the holder; if either is missing, it
     * throws naming the first missing resource, which missingId tracks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493015, parent, false)
        var missingId = 2131297249
        val reasonSelectView: ReasonSelectView? = ViewBindings.findChildViewById(view, 2131297249)
        if (reasonSelectView != null) {
            missingId = 2131297548
            val titleView: TextView? = ViewBindings.findChildViewById(view, 2131297548)
            if (titleView != null) {
                val binding = HintBinding(view as ConstraintLayout, reasonSelectView, titleView, 1)
                return ReasonViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Default callback that ignores the id until a caller sets onReasonSelected.
     */
    object EmptyStringCallback : (String) -> Unit {
        override fun invoke(id: String) {}
    }
}
