package com.norritix.zp.dialog.comment.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import com.norritix.zp.data.model.Comment
import com.norritix.zp.databinding.ItemSubCommentBinding

/**
 * The replies shown under a comment (CommentView): "name: text" each, the name of authorId marked
 * as the author's, and a last row with the count of all replies when not all of them are shown.
 * A tap on any row calls onClick (the comment opens its replies).
 */
class SubCommentAdapter(
    private val authorId: String,
    private val onClick: (Unit) -> Unit
) : RecyclerView.Adapter<SubCommentAdapter.SubCommentViewHolder>() {

    /** The replies shown; CommentView fills it and notifies. */
    val comments = mutableListOf<Comment>()

    /** How many replies the comment has in all. */
    var totalCount = 0

    class SubCommentViewHolder(val binding: ItemSubCommentBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = comments.size + if (totalCount > comments.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCommentViewHolder =
        SubCommentViewHolder(ItemSubCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SubCommentViewHolder, position: Int) {
        val textView = holder.binding.text
        if (position >= comments.size) {
            textView.text = textView.context.getString(R.string.sub_comment_all, totalCount)
            textView.setTextColor(Color.parseColor("#FF3A7AFE"))
        } else {
            val comment = comments[position]
            val name = comment.user.nickname +
                (if (comment.user.userId == authorId) textView.context.getString(R.string.sub_comment_author) else "")
            val text = SpannableStringBuilder(name).append(": ").append(comment.content)
            text.setSpan(ForegroundColorSpan(Color.parseColor("#FF888888")), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = text
            textView.setTextColor(Color.parseColor("#FF333333"))
        }
        holder.itemView.setOnClickListener { onClick(Unit) }
    }
}
