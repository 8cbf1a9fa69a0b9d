/*
 * Lists replies to a comment as styled text rows, followed by one trailing footer row that offers
 * to load more. Each reply row renders a clickable nickname that opens that user's personal home
 * page through a DRouter request. It adds a clickable "@name" only when the reply targets someone
 * other than the author and the replier. The footer compares hiddenCount with the number of loaded
 * replies to decide whether to show its prompt or collapse. Callers fill comments and hiddenCount
 * directly.
 */
package app.comments

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.Comment
import compat.ContextServices
import com.norritix.zp.databinding.ItemReplyFooterBinding as CommentItemFooterBinding
import com.norritix.zp.databinding.ItemReplyBinding as CommentItemBinding
import kotlin.jvm.internal.Ref
import order.LinkClickableSpan
import app.util3.dpToPx

class ReplyListAdapter(val authorId: String, val onLoadMore: (Unit) -> Unit) :
    RecyclerView.Adapter<ViewHolder>() {
    val comments = arrayListOf<Comment>()
    var hiddenCount = 0

    /**
     * The extra slot is the footer, so an empty list still shows the footer at position 0.
     */
    override fun getItemCount() = comments.size + 1

    /**
     * The last position is always the footer (type 1); every other position is a reply (type 2).
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reply_footer, parent, false)
                ?: throw NullPointerException("rootView")
            // The inflated root must be a TextView, or the cast throws.
            FooterViewHolder(CommentItemFooterBinding(view as TextView))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reply, parent, false)
                ?: throw NullPointerException("rootView")
            CommentViewHolder(CommentItemBinding(view as TextView))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CommentViewHolder) {
            val textView = holder.binding.root as TextView
            val context = textView.context
            // This flag is shared by the spans' click handlers and the row's click listener,
            // letting the row tell a span tap apart from a plain tap.
            val clicked = Ref.BooleanRef()
            val comment = comments[position]
            // The first row gets 10dp top padding and later rows get 5dp, so only the top of the
            // list has extra space.
            if (position == 0) {
                textView.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(5))
            } else {
                textView.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5))
            }
            // Without LinkMovementMethod the clickable spans would not receive touches.
            textView.movementMethod = LinkMovementMethod.getInstance()
            val content = comment.content
            val nickName = comment.user.nickname
            val replyNickName = comment.toUser?.nickname.orEmpty()
            // The "@name" form needs a non-blank target nickname, so a null toUser falls to the
            // plain form through orEmpty.
            val colorText = when {
                authorId != comment.toUser?.userId
                        && comment.user.userId != comment.toUser?.userId
                        && !replyNickName.isBlank() -> "@$replyNickName"
                else -> null
            }
            val builder = if (colorText != null) {
                SpannableStringBuilder("$nickName：回复 $colorText：$content").apply {
                    setSpan(
                        LinkClickableSpan(ContextServices.getColor(context, R.color.teal_200)) {
                            clicked.element = true
                            Request.build("norritix://app/app/personal_home")
                                .putExtra("user_id", comment.user.userId)
                                .start(null, null)
                        },
                        0,
                        nickName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    setSpan(
                        LinkClickableSpan(ContextServices.getColor(context, R.color.teal_200)) {
                            clicked.element = true
                            comment.toUser?.let {
                                Request.build("norritix://app/app/personal_home")
                                    .putExtra("user_id", it.userId)
                                    .start(null, null)
                            }
                        },
                        nickName.length + 4,
                        nickName.length + 4 + colorText.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } else {
                SpannableStringBuilder("$nickName：$content").apply {
                    setSpan(
                        LinkClickableSpan(ContextServices.getColor(context, R.color.teal_200)) {
                            clicked.element = true
                            Request.build("norritix://app/app/personal_home")
                                .putExtra("user_id", comment.user.userId)
                                .start(null, null)
                        },
                        0,
                        nickName.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            textView.text = builder
            // A span tap sets the flag first, so this listener clears it and returns without doing
            // anything further.
            textView.setOnClickListener {
                if (clicked.element) {
                    clicked.element = false
                    return@setOnClickListener
                }
            }
            // The long-click handler gets only the reply text, without the nickname prefix.
            textView.setOnLongClickListener(CopyTextLongClickListener(holder.binding, content))
        } else if (holder is FooterViewHolder) {
            val textView = holder.binding.root as TextView
            val context = textView.context
            val comment = comments.size
            val hiddenCount = this.hiddenCount
            val visibleItemCount = comment
            // The prompt shows only when hiddenCount exceeds the loaded count. For example, 12
            // hidden with 3 loaded shows the prompt, while 3 hidden with 3 loaded collapses the
            // footer to a 5dp spacer with no text.
            if (hiddenCount > visibleItemCount) {
                textView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                textView.text = context.getString(R.string.load_more_comments, hiddenCount)
            } else {
                textView.layoutParams.height = dpToPx(5)
                textView.text = ""
            }
            // This listener is set in both branches, so even the collapsed spacer calls onLoadMore
            // when tapped.
            textView.setOnClickListener {
                onLoadMore.invoke(Unit)
            }
        }
    }

    inner class CommentViewHolder(val binding: CommentItemBinding) : ViewHolder(binding.root as TextView)

    inner class FooterViewHolder(val binding: CommentItemFooterBinding) : ViewHolder(binding.root as TextView)
}
