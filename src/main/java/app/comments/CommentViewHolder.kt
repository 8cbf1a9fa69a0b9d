package app.comments

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.data.model.Comment

/**
 * A comment row's holder as MultiClickListener (kind 0) reads it: a tap on the row hands its
 * comment to onCommentAction with false (not the top comment, so the screen answers it).
 */
open class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var onCommentAction: ((Comment, Boolean) -> Unit)? = null
}
