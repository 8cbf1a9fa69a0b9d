/*
 * Sets the given mention text view's expanded flag to true when invoked.
 */
package app.mention

import com.norritix.zp.view.mention.MentionTextView

class MentionViewFlagSetterE(val view: MentionTextView): () -> Unit {

    override fun invoke() {
        view.expanded = true
    }
}
