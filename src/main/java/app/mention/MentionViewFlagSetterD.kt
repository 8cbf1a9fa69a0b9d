/*
 * Sets the given mention text view's expanded flag when invoked.
 */
package app.mention

import com.norritix.zp.view.mention.MentionTextView

class MentionViewFlagSetterD(val view: MentionTextView): () -> Unit {

    override fun invoke() {
        view.expanded = true
    }
}
