package com.norritix.zp.view.mention

import app.mention.MentionBean
import app.mention.MentionStartOrder
import app.mention.MentionViewFlagSetterD
import app.util3.TextSpanUtils.applyClickableSpans

/**
 * Posted by MentionTextView.bindPost: shows a post's text with its mentions (users open their
 * personal home, talks their detail). Collapsed, the text keeps maxLines lines and ends in
 * "…全文"; a tap on a mention or on "全文" marks the view expanded. A tap elsewhere runs
 * onClickCallback.
 */
class MentionPostTask(
    private val view: MentionTextView,
    private val content: String,
    private val mentions: List<MentionBean>,
    private val expanded: Boolean,
    private val maxLines: Int,
    private val onClickCallback: (() -> Unit)?
) : Runnable {

    override fun run() {
        val textView = view.binding.contentText
        val sorted = mentions.sortedWith(MentionStartOrder())
        view.expanded = expanded
        view.onClickCallback = onClickCallback
        textView.text = content.applyClickableSpans(sorted, MentionViewFlagSetterD(view))
        val layout = textView.layout
        if (expanded || layout == null || layout.lineCount <= maxLines) return
        // Cut after the last shown line and leave room for the "…全文" suffix.
        val cut = (layout.getLineEnd(maxLines - 1) - 3).coerceIn(0, content.length)
        val collapsed = content.substring(0, cut).trimEnd('\n') + "…全文"
        textView.text = collapsed.applyClickableSpans(sorted, MentionViewFlagSetterD(view))
    }
}
