/*
 * Renders the text of one post. The row is inflated and its MentionTextView must be present. Each
 * bind passes the post given at construction to that view's bindPost with a true flag.
 */
package app.feed.adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.data.model.Post
import com.norritix.zp.databinding.ItemPostDetailTextBinding
import com.norritix.zp.view.mention.MentionTextView

class PostTextAdapter(private val post: Post) : SingleItemAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493252, parent, false)
        // A missing view throws NullPointerException naming the resource, before
        // ItemPostDetailTextBinding.bind builds the binding.
        val text = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297521) as MentionTextView?
        if (text == null) {
            val resourceName = view.resources.getResourceName(2131297521)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return PostTextViewHolder(ItemPostDetailTextBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PostTextViewHolder
        viewHolder.binding.postText.bindPost(post, true)
    }

    class PostTextViewHolder(
        val binding: ItemPostDetailTextBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
