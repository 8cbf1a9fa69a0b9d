/*
 * Marks the held mention text view as expanded each time it is invoked.
 */
package app.mention

import com.norritix.zp.view.mention.MentionTextView

class MentionViewFlagSetterF(val view: MentionTextView): () -> Unit {

    override fun invoke() {
        view.expanded = true
    }
}
