/*
 * Lays out reason texts as item views in a ConstraintLayout arranged by a Flow helper. The static
 * populate rebuilds the list: it empties the layout, puts the Flow back, adds one item per text
 * with a newly generated id, and hands those ids to the Flow in list order. An empty list hides
 * the root. Selected texts and indices sit in two collections that are exposed both read-only and
 * mutable. clearSelection empties them along with each item's selected flag.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.norritix.zp.R
import ui.binding.HintBinding
import order.EmptyUnitAction
import order.ReasonItemToggleListener

/** A tap on one of the reasons. */
private typealias UnitAction = () -> Unit

class ReasonSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_SPAN = 0

        fun populate(view: ReasonSelectView, list: ArrayList<String>, childStyle: Int = 1, listener: UnitAction = EmptyUnitAction) {
            view.binding.run {
                val layout = this.layout as ConstraintLayout
                val flowView = this.flow as Flow
                // removeAllViews also drops the Flow helper, so it is added back before the items.
                layout.removeAllViews()
                layout.addView(flowView)
                view.selectedIds.clear()
                root.isVisible = list.isNotEmpty()

                list.forEachIndexed { index, text ->
                    val textView = ReasonSelectItemTextView(view.context).apply {
                        setStyle(childStyle)
                    }
                    // The Flow places only the ids it is given, so each id is collected in list
                    // order.
                    val id = View.generateViewId().also { view.selectedIds.add(it) }
                    textView.run {
                        setId(id)
                        setText(text)
                        setOnClickListener(ReasonItemToggleListener(textView, view, text, index, listener))
                        isSelected = false
                    }
                    layout.addView(textView)
                }

                flowView.referencedIds = view.selectedIds.toIntArray()
            }
        }
    }

    val binding: HintBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.hint, this, false)
        addView(view)
        val layout = view as ConstraintLayout
        val flow = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297273) as Flow?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297273))
        binding = HintBinding(layout, layout, flow, 6)
    }

    /**
     * Holds the id of every item from the last populate, whether selected or not.
     */
    val selectedIds = arrayListOf<Int>()
    private val selectedStrings = linkedSetOf<String>()
    private val selectedIndexes = arrayListOf<Int>()
    /**
     * These getters return the live collections, not copies, and the mutable getters below return
     * the same objects.
     */
    val textList: Set<String>
        get() = selectedStrings
    val indexList: List<Int>
        get() = selectedIndexes

    /** The same collections, as the book drawer's list fills them: ids, texts, indices. */
    val itemIds: MutableList<Int> get() = selectedIds
    val selectedTexts: MutableSet<String> get() = selectedStrings
    val selectedIndices: MutableList<Int> get() = selectedIndexes

    /**
     * Items stay in the layout with their ids; only the selection state is reset.
     */
    fun clearSelection() {
        (binding.layout as ConstraintLayout).apply {
            children.forEach { child ->
                if (child is ReasonSelectItemTextView && child.isSelected) {
                    child.isSelected = false
                }
            }
        }
        selectedStrings.clear()
        selectedIndexes.clear()
    }
}
