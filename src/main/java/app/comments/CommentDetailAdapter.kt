/*
 * Shows a single comment as the only row of a RecyclerView, in a CommentView inflated from
 * CommentViewBinding. Both bind entry points go through bind, which sets margins, content, the
 * optional like state and click wiring. The payload variant always rebinds fully first, then may
 * play a like animation from counts carried in a Bundle.
 */
package app.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.norritix.zp.data.model.Comment
import com.norritix.zp.view.CommentView
import com.norritix.zp.databinding.CommentViewBinding
import app.util3.dpToPx
import util.setTopBottomMargin

class CommentDetailAdapter(val comment: Comment, val likeEnabled: Boolean, val allowReply: Boolean, val sourcePage: String?)
    : RecyclerView.Adapter<ViewHolder>() {

    /**
     * These callbacks are read through safe calls at click time, so they can be assigned after
     * binding, and a null one turns that click into a no-op.
     */
    var onUserClick: ((Comment) -> Unit)? = null
    var onContentClick: ((Comment) -> Unit)? = null
    var onLikeClick: ((Comment) -> Unit)? = null
    var onImageClick: ((Comment) -> Unit)? = null

    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return CommentDetailViewModel(CommentViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun bind(holder: CommentDetailViewModel) {
        val binding = holder.binding
        val root = binding.root as CommentView
        root.setTopBottomMargin(0, dpToPx(10))

        root.bind(comment, false, allowReply, sourcePage, { onUserClick?.invoke(comment) }, { onContentClick?.invoke(comment) })

        // likeStatus 1 counts as liked; when likeEnabled is false the like state is not set here.
        if (likeEnabled) root.setLikeState(comment.likeStatus == 1, comment.likeNum) { onLikeClick?.invoke(comment) }

        root.setOnClickListener {
            onContentClick?.invoke(comment)
        }

        root.setOnClickImageListener {
            onImageClick?.invoke(comment)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder as CommentDetailViewModel)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as CommentDetailViewModel
        bind(holder)
        // Only the first payload is read, and missing keys default to 0. The animation runs when
        // is_like is 1 and the new count is positive and above the old one: old 4, new 5 animates,
        // while old 5, new 5 does not.
        if (payloads.isNotEmpty() && likeEnabled && comment.likeStatus == 1) {
            val payload = payloads.first()
            if (payload is Bundle) {
                val isOldLike = payload.getInt("is_like", 0)
                val oldLikeCount = payload.getInt("old_like_count", 0)
                val newLikeCount = payload.getInt("new_like_count", 0)
                if (isOldLike == 1 && newLikeCount > oldLikeCount && newLikeCount > 0) {
                    (holder.binding.root as CommentView).playLikeAnimation(oldLikeCount, newLikeCount)
                }
            }
        }
    }

    class CommentDetailViewModel(val binding: CommentViewBinding) : ViewHolder(binding.root as CommentView)
}
