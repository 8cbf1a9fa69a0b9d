package app.feed.adapters

import com.norritix.zp.data.model.Post
import com.norritix.zp.view.mention.MentionTextView

/** Shows the post's text with its mentions and talks (MentionTextView.bindPost on this view). */
fun MentionTextView.bindPost(post: Post, expanded: Boolean) = MentionTextView.bindPost(this, post, expanded)
