/*
 * Provides a single "view more" row. Creation inflates the layout and throws if the text child is
 * missing. Binding shows that text only when showViewMore equals 1 and sends taps to
 * onViewMoreClick.
 */
package adapter2

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.databinding.SectionViewMoreBinding
import viewinflate.BuilderAppender

/**
 * Any value other than 1 hides the text, but the row's root view stays in the list.
 */
class ViewMoreAdapter(val showViewMore: Int) : SingleItemAdapter() {

    var onViewMoreClick: () -> Unit = {}

    class ViewMoreViewHolder(val binding: SectionViewMoreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BuilderAppender.inflate(parent, "parent", 2131493220, parent, false)
        val viewMore = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297653) as TextView?
        if (viewMore == null) {
            val resourceName = view.resources.getResourceName(2131297653)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = SectionViewMoreBinding(view as ConstraintLayout, viewMore)
        return ViewMoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewMoreViewHolder
        holder.binding.viewMore.run {
            isVisible = showViewMore == 1
            // The lambda reads onViewMoreClick when clicked, so assigning the property after
            // binding still takes effect.
            setOnClickListener {
                onViewMoreClick()
            }
        }
    }

}
