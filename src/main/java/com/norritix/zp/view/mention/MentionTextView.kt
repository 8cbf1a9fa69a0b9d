/*
 * A FrameLayout that inflates a layout holding one TextView and sends taps on that text to
 * onClickCallback. LinkMovementMethod makes clickable spans in the text respond. The companion's
 * bindPost turns a post's mention and talk ranges into MentionBean entries. It queues a
 * MentionPostTask on the view to render the content with those ranges, and it shows the view at
 * once.
 */
package com.norritix.zp.view.mention

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.norritix.zp.data.model.Post

import java.util.concurrent.atomic.AtomicBoolean

import app.mention.MentionBean
import com.norritix.zp.view.mention.MentionPostTask

import com.norritix.zp.databinding.LayoutMentionTextViewBinding

class MentionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField var onClickCallback: (() -> Unit)? = null

    @JvmField var expanded = false

    var first = AtomicBoolean(true)

    val binding: LayoutMentionTextViewBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so its root
        // becomes the only child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(2131493246, this, false)
        addView(view)
        // If the layout lacks the text view, this throws a NullPointerException that names the
        // missing resource, instead of failing later.
        val textView = ViewBindings.findChildViewById(view, 2131296535) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131296535)
            )
        binding = LayoutMentionTextViewBinding(view as FrameLayout, textView)
        textView.run {
            movementMethod = LinkMovementMethod.getInstance()
            // The callback is read at tap time, so assigning onClickCallback after construction
            // still takes effect.
            setOnClickListener {
                onClickCallback?.invoke()
            }
        }
    }

    companion object {

        fun bindPost(
            view: MentionTextView,
            post: Post,
            expanded: Boolean,
            onClickCallback: (() -> Unit)? = null,
            flags: Int = 3
        ) {
            // Mentions are added before talks. A null list adds nothing, so a post with neither
            // list yields an empty range list.
            val mentions = arrayListOf<MentionBean>()
            // User mentions get type 1 and an empty label. Talk entries get type 2 and carry their
            // own text.
            post.mentionList?.forEach { mention ->
                mentions.add(
                    MentionBean(
                        mention.start,
                        mention.end,
                        mention.userId,
                        "",
                        1
                    )
                )
            }
            post.talkList?.forEach { talk ->
                mentions.add(
                    MentionBean(
                        talk.start,
                        talk.end,
                        talk.talkId,
                        talk.text,
                        2
                    )
                )
            }
            // Rendering runs later from the view's message queue. The view is therefore made
            // visible below before its text is set.
            view.post(
                MentionPostTask(
                    view,
                    post.content,
                    mentions,
                    expanded,
                    flags,
                    onClickCallback
                )
            )
            view.visibility = View.VISIBLE
        }
    }
}
