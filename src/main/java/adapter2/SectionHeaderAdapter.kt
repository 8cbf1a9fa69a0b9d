/*
 * Shows a single section header whose title is an Int given at construction. Creating the holder
 * inflates the layout and checks for the title child view. If that view is missing, it throws with
 * the view's resource name. Binding then just sets the title.
 */
package adapter2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.view.SectionHeaderView
import com.norritix.zp.databinding.SectionHeaderBinding
import viewinflate.BuilderAppender

class SectionHeaderAdapter(val title: Int) : SingleItemAdapter() {

    class SectionHeaderViewHolder(val binding: SectionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root as ConstraintLayout)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BuilderAppender.inflate(parent, "parent", 2131493219, parent, false)
        val titleView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297360) as SectionHeaderView?
        if (titleView == null) {
            val resourceName = view.resources.getResourceName(2131297360)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        /**
         * The binding is built directly from the root and the found child, so the root must be a
         * ConstraintLayout or the cast throws.
         */
        return SectionHeaderViewHolder(SectionHeaderBinding(view as ConstraintLayout, titleView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The stored Int is passed straight to setTitle on each bind.
        holder as SectionHeaderViewHolder
        (holder.binding.titleView as SectionHeaderView).setTitle(title)
    }

}
