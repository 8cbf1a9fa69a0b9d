package app.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.norritix.zp.data.model.Comment
import com.norritix.zp.databinding.CommentViewBinding
import com.norritix.zp.view.CommentView
import kotlinx.coroutines.CoroutineScope

/**
 * The replies under a root comment in CommentDialogFragment, one CommentView each, kept by an
 * AsyncListDiffer and paged by the dialog itself: the footer from withLoadState shows the state
 * set by updateLoadState.
 */
class CommentListAdapter(
    val scope: CoroutineScope,
    val likeEnabled: Boolean,
    val showAuthorTag: Boolean,
    val authorId: String?
) : RecyclerView.Adapter<ViewHolder>() {

    var onReplyClick: ((Comment, Int) -> Unit)? = null
    var onContentClick: ((Comment) -> Unit)? = null
    var onLikeClick: ((Comment) -> Unit)? = null
    var onImageClick: ((Comment) -> Unit)? = null
    /** A tap on a comment's text or its replies; when set, each comment shows its first replies. */
    var onExpandClick: ((Comment) -> Unit)? = null
    var retryAction: (() -> Unit)? = null

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Comment>() {
        override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.commentId == newItem.commentId
        override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
    })

    private var footer: LoadStateAdapter<*>? = null

    /** This adapter followed by the footer, which shows the load state of the next page. */
    fun withLoadState(footer: LoadStateAdapter<*>): ConcatAdapter {
        this.footer = footer
        return ConcatAdapter(this, footer)
    }

    fun updateLoadState(state: LoadState) {
        footer?.loadState = state
    }

    /** Appends a page; endReached marks the end of the list in the footer. */
    fun addItems(list: List<Comment>, endReached: Boolean) {
        differ.submitList(differ.currentList + list)
        updateLoadState(LoadState.NotLoading(endReached))
    }

    /** A new reply goes on top; with no replies loaded yet [reload] runs first (the list is
     * reloaded, or scrolled). */
    fun insertComment(reload: () -> Unit, comment: Comment) {
        if (differ.currentList.isEmpty()) reload()
        differ.submitList(listOf(comment) + differ.currentList)
    }

    fun removeComment(comment: Comment?) {
        comment ?: return
        differ.submitList(differ.currentList.filterNot { it.commentId == comment.commentId })
    }

    /** Removes the items that match, e.g. a deleted comment by its id. */
    fun removeComment(matches: (Comment) -> Boolean) {
        differ.submitList(differ.currentList.filterNot(matches))
    }

    /** Puts comment in place of the item that matches it. */
    fun replaceComment(comment: Comment, matches: (Comment, Comment) -> Boolean) {
        differ.submitList(differ.currentList.map { if (matches(it, comment)) comment else it })
    }

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CommentViewHolder(CommentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val comment = differ.currentList[position]
        val root = (holder as CommentViewHolder).binding.root
        root.bind(comment, onExpandClick != null, showAuthorTag, authorId, { onExpandClick?.invoke(comment) }, { onContentClick?.invoke(comment) })
        if (likeEnabled) root.setLikeState(comment.likeStatus == 1, comment.likeNum) { onLikeClick?.invoke(comment) }
        // A tap on a reply answers it.
        root.setOnClickListener { onReplyClick?.invoke(comment, holder.bindingAdapterPosition) }
        root.setOnClickImageListener { onImageClick?.invoke(comment) }
    }

    class CommentViewHolder(val binding: CommentViewBinding) : ViewHolder(binding.root)
}
